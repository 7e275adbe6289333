package com.cyrovia.forexproduct.trade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the activity's amount in step with the amount field; empty or unreadable input counts as 0.
 */
class AmountTextWatcher implements TextWatcher {
    final InputCopyAmoutActivity activity;

    AmountTextWatcher(InputCopyAmoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Runs after every edit, so amount matches the latest text: "12.5" gives 12.5, while
            // "." or "-" give 0.
            activity.amount = Double.parseDouble(editable.toString());
        } catch (NumberFormatException e) {
            activity.amount = 0;
        }
    }
}
