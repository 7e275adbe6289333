/*
 * Name-field counterpart of the ID-number watcher on the same activity. Two or more characters set
 * nameFilled and enable commit once idFilled is true. Zero or one character clears the flag and
 * disables commit.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class NameLengthWatcher2 implements TextWatcher {
    final ChangMobileAuthActivity activity;

    NameLengthWatcher2(ChangMobileAuthActivity activity) {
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
        if (lastText.length() >= 2) {
            activity.nameFilled = true;
            // nameFilled was just set, so in effect only idFilled decides here.
            if (activity.nameFilled&&activity.idFilled) {
                activity.commitButton.setEnabled(true);
            }
        } else {
            activity.nameFilled = false;
            activity.commitButton.setEnabled(false);
        }
    }
}
