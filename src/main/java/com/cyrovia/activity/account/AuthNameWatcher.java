/*
 * Watches the name field of authenticationActivity. At two or more characters it sets nameFilled
 * and enables submitButton, but only once idFilled is also set. A single character or an empty
 * field disables the button.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class AuthNameWatcher implements TextWatcher
{
    final authenticationActivity authActivity;
    /**
     * Set by beforeTextChanged and read by afterTextChanged, so it is null until the first edit
     * begins.
     */
    private CharSequence text;
    
    AuthNameWatcher(final authenticationActivity authenticationActivity) {
        super();
        this.authActivity = authenticationActivity;
    }
    
    public void afterTextChanged(final Editable editable) {
        if (this.text.length() >= 2) {
            this.authActivity.nameFilled = true;
            if (this.authActivity.nameFilled && this.authActivity.idFilled) {
                this.authActivity.submitButton.setEnabled(true);
            }
        }
        else {
            // Only the button changes here; nameFilled keeps whatever value it already had.
            this.authActivity.submitButton.setEnabled(false);
        }
    }
    
    public void beforeTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        this.text = text;
    }
    
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
