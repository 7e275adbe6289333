/*
 * Enables the password screen's next button once the text field holds at least six characters, and
 * disables it otherwise.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class PassWordLengthWatcher implements TextWatcher {
    final PassWordActivity activity;
    private CharSequence lastText;

    PassWordLengthWatcher(PassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the sequence reported before the edit; afterTextChanged reads its length instead
        // of the Editable it receives.
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // With a threshold of 6, five characters disable the button and six enable it.
        if (lastText.length() >= 6) {
            activity.nextButton.setEnabled(true);
        } else
            activity.nextButton.setEnabled(false);
    }
}
