/*
 * Text watcher that keeps the change-mobile activity's checkingPhone flag and commit button in
 * step with the length of the watched text. At six or more characters it sets checkingPhone and
 * enables the button only if sendingCode and codeSent are both already true. Below six it clears
 * the flag and disables the button.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class ChangeMobileInputWatcher implements TextWatcher {
    final ChangeMobileAcitivity activity;

    /**
     * Set in beforeTextChanged and read in afterTextChanged, which relies on the before callback
     * running first for each edit.
     */
    private CharSequence lastText;
    ChangeMobileInputWatcher(ChangeMobileAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (lastText.length() >= 6) {
            activity.checkingPhone = true;
            if(activity.sendingCode){
                if(activity.codeSent){
                    activity.commitButton.setEnabled(true);
                }
            }
        } else {
            activity.checkingPhone = false;

            activity.commitButton.setEnabled(false);
        }
    }

};
