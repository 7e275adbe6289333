/*
 * Watches the verification code field of SetBankID. At six or more characters it sets codeValid.
 * commitButton is enabled only when bankValid, codeValid and phoneValid are all set.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class CodeWatcher implements TextWatcher
{
    final SetBankID setBankIdActivity;
    /**
     * Set by beforeTextChanged and read by afterTextChanged, so it is null until the first edit
     * begins.
     */
    private CharSequence text;
    
    CodeWatcher(final SetBankID setBankID) {
        super();
        this.setBankIdActivity = setBankID;
    }
    
    public void afterTextChanged(final Editable editable) {
        if (this.text.length() >= 6) {
            this.setBankIdActivity.codeValid = true;
            if (this.setBankIdActivity.bankValid && this.setBankIdActivity.codeValid && this.setBankIdActivity.phoneValid) {
                this.setBankIdActivity.commitButton.setEnabled(true);
            }
        }
        else {
            // Example: five characters disable the button, while codeValid keeps whatever value it
            // already had.
            this.setBankIdActivity.commitButton.setEnabled(false);
        }
    }
    
    public void beforeTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        this.text = text;
    }
    
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
