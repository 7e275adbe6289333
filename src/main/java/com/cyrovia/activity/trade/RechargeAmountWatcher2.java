/*
 * Enables the recharge screen's submit button once the watched field holds six or more characters
 * and disables it below that, with no other check on content.
 */
package com.cyrovia.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeAmountWatcher2 implements TextWatcher {
    private final RechargeadvanceActiviy activity;
    private CharSequence text;

    RechargeAmountWatcher2(RechargeadvanceActiviy activity) {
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
        // Example: "12345" keeps submit disabled; typing a sixth character enables it.
        if (text.length() >= 6) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }

    }
}
