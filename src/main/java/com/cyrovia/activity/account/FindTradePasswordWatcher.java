/*
 * Text watcher for the find-trade-password screen. It enables commitButton once the watched text
 * has two or more characters and codeSent is true, and disables the button below two characters.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class FindTradePasswordWatcher implements TextWatcher {
    final FindTradePasswdActivity activity;

    private CharSequence lastText;
    FindTradePasswordWatcher(FindTradePasswdActivity activity) {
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
        if (lastText.length() >= 2) {
            // Setting sendingCode here means the check below only depends on codeSent.
            activity.sendingCode = true;
            if(activity.sendingCode){
                if(activity.codeSent){
                    activity.commitButton.setEnabled(true);
                }
            }
        } else {
            activity.commitButton.setEnabled(false);
        }
    }

};
