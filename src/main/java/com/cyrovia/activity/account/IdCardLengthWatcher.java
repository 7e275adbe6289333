/*
 * Keeps the identity form's idFilled flag and commit button in step with the ID-number field. At
 * 15 or more characters the flag is set, and the button is enabled only once the name is also
 * filled. Shorter input clears the flag and disables the button.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class IdCardLengthWatcher implements TextWatcher {
    final ChangMobileAuthActivity activity;

    IdCardLengthWatcher(ChangMobileAuthActivity activity) {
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
        // Length is read from the sequence captured in beforeTextChanged; afterTextChanged's own
        // argument goes unused.
        if (lastText.length() >= 15) {
            activity.idFilled = true;
            if (activity.idFilled&&activity.nameFilled) {
                activity.commitButton.setEnabled(true);
            }
        }else {
            activity.idFilled = false;
            activity.commitButton.setEnabled(false);
        }
    }
}
