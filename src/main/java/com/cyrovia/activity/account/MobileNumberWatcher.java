/*
 * Tracks the new-mobile-number field. At 10 or more characters it sets the activity's sendingCode
 * flag, and it enables the commit button only if codeSent and checkingPhone are also set. Shorter
 * input clears sendingCode and disables the button.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class MobileNumberWatcher implements TextWatcher {
    final ChangeMobileAcitivity activity;

    MobileNumberWatcher(ChangeMobileAcitivity activity) {
        this.activity = activity;
    }

    private CharSequence lastText;

    @Override
    public void beforeTextChanged(CharSequence s, int begin, int count, int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length comes from the text captured in beforeTextChanged, not from the Editable
        // argument.
        if (lastText.length() >= 10) {
            ((ChangeMobileAcitivity) activity).sendingCode = true;
            if (activity.codeSent && activity.checkingPhone) {
                activity.commitButton.setEnabled(true);
            }
        } else {
            ((ChangeMobileAcitivity) activity).sendingCode = false;
            activity.commitButton.setEnabled(false);
        }
    }
}
