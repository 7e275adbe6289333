/*
 * Tracks whether the watched field holds at least six characters, recording this in the withdraw
 * screen's passwordSet flag, which together with amountSet decides whether next is enabled.
 */
package com.cyrovia.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

class ExtractAmountLengthWatcher implements TextWatcher {
    private final ExtractMoneyActivity activity;
    private CharSequence text;

    ExtractAmountLengthWatcher(ExtractMoneyActivity activity) {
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
        if (text.length() >= 6) {
            // passwordSet is set back to false below when the text is shorter.
            activity.passwordSet = true;
            // Example: with amountSet true, "123456" enables next; with amountSet false the button
            // is left as it is until the amount watcher sets that flag.
            if (activity.amountSet && activity.passwordSet) {
                activity.nextButton.setEnabled(true);
            }
        } else {
            activity.passwordSet = false;
            activity.nextButton.setEnabled(false);
        }
    }
}
