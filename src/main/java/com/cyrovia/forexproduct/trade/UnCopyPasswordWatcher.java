/*
 * Watches the password field of UnCopyMasterActivity and switches its confirm button on or off.
 */
package com.cyrovia.forexproduct.trade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the confirm button only when the password holds at least 6 characters.
 */
class UnCopyPasswordWatcher implements TextWatcher {
    final UnCopyMasterActivity activity;

    UnCopyPasswordWatcher(UnCopyMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Checked after every edit, so deleting back to 5 characters disables the button again;
        // six spaces also pass.
        activity.confirmButton.setEnabled(editable.length() >= 6);
    }
}
