/*
 * Watches the confirm-password field of modifyPasswdActivty. Three or more characters set
 * hasConfirmPassword. nextButton is enabled only when hasOldPassword and hasNewPassword are set as
 * well.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class ModifyPasswdConfirmWatcher implements TextWatcher
{
    final modifyPasswdActivty modifyPasswdActivity;
    /**
     * Set by beforeTextChanged and read by afterTextChanged, so beforeTextChanged must run first
     * or the length check has nothing to read.
     */
    private CharSequence text;
    
    ModifyPasswdConfirmWatcher(final modifyPasswdActivty modifyPasswdActivty) {
        super();
        this.modifyPasswdActivity = modifyPasswdActivty;
    }
    
    public void afterTextChanged(final Editable editable) {
        if (this.text.length() >= 3) {
            this.modifyPasswdActivity.hasConfirmPassword = true;
            if (this.modifyPasswdActivity.hasOldPassword && this.modifyPasswdActivity.hasNewPassword && this.modifyPasswdActivity.hasConfirmPassword) {
                this.modifyPasswdActivity.nextButton.setEnabled(true);
            }
        }
        else {
            // Example: two characters disable the button, while hasConfirmPassword keeps whatever
            // value it already had.
            this.modifyPasswdActivity.nextButton.setEnabled(false);
        }
    }
    
    public void beforeTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        this.text = text;
    }
    
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
