/*
 * Counterpart of the id watcher. It sets busy once its field reaches three characters and enables
 * commit only if waiting is already set by the other watcher.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class RegistNameWatcher implements TextWatcher {
    final RegistActivity activity;
    private CharSequence lastText;

    RegistNameWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        if (lastText.length() >= 3) {
            activity.busy = true;
            // Since busy was just set, this reduces to waiting. For example, typing "abc" here
            // before the id field is filled leaves the button disabled until the id field also
            // reaches three characters.
            if (activity.busy && activity.waiting)
                activity.commitButton.setEnabled(true);
        } else {
            // A short field disables the button without clearing busy.
            activity.commitButton.setEnabled(false);
        }
    }
}
