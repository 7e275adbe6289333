/*
 * One of two watchers that share RegistActivity's waiting and busy flags. This one sets waiting
 * once its field reaches three characters. The commit button is enabled only if busy, which the
 * name watcher sets, is also true.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class RegistIdWatcher implements TextWatcher {
    final RegistActivity activity;
    private CharSequence lastText;

    RegistIdWatcher(RegistActivity activity) {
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
            activity.waiting = true;
            // Because waiting was just set, this test only depends on busy.
            if (activity.waiting && activity.busy)
                activity.commitButton.setEnabled(true);
        } else {
            // Fewer than three characters disables the button but leaves waiting set.
            activity.commitButton.setEnabled(false);
        }
    }
}
