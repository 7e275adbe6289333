/*
 * Watches the ID field of authenticationActivity. At 15 or more characters it sets idFilled and
 * enables submitButton, but only once nameFilled is also set. Below 15 characters it disables the
 * button.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class AuthIdWatcher implements TextWatcher
{
    final authenticationActivity authActivity;
    /**
     * Set by beforeTextChanged and read by afterTextChanged, so it is null until the first edit
     * begins.
     */
    private CharSequence text;
    
    AuthIdWatcher(final authenticationActivity authenticationActivity) {
        super();
        this.authActivity = authenticationActivity;
    }
    
    public void afterTextChanged(final Editable editable) {
        if (this.text.length() >= 15) {
            this.authActivity.idFilled = true;
            if (this.authActivity.idFilled && this.authActivity.nameFilled) {
                this.authActivity.submitButton.setEnabled(true);
            }
        }
        else {
            // Only the button changes here; idFilled keeps whatever value it already had.
            this.authActivity.submitButton.setEnabled(false);
        }
    }
    
    public void beforeTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        this.text = text;
    }
    
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
