/*
 * Watches the SMS code field. Six or more characters set codeSent, and commit is enabled only when
 * checkingPhone and sendingCode are already true. Fewer characters clear codeSent and disable
 * commit, whatever the other flags say.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class SmsCodeWatcher implements TextWatcher {
    final ChangeMobileAcitivity activity;

    SmsCodeWatcher(ChangeMobileAcitivity activity) {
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
        if (lastText.length() >= 6) {
            activity.codeSent = true;
            // codeSent was just set, so only the other two flags are left to decide.
            if (activity.checkingPhone&&((ChangeMobileAcitivity) activity).sendingCode) {
                activity.commitButton.setEnabled(true);
            }
        }else {
            activity.codeSent = false;
            activity.commitButton.setEnabled(false);
        }
    }
}
