/*
 * Enables the buy screen's next button whenever the watched field holds at least one character and
 * disables it when empty, without checking that the text is a number.
 */
package com.cyrovia.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

class BuyAmountWatcher implements TextWatcher {
    private final BuyActivity activity;
    private CharSequence text;

    BuyAmountWatcher(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.text = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length comes from the sequence kept by beforeTextChanged: one character such as "5"
        // enables, zero disables.
        if (text.length() >= 1) {
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setEnabled(false);
        }
    }
}
