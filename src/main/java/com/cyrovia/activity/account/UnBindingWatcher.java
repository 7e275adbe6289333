/*
 * Enables nextButton of UnBindingActivity as soon as the field holds at least one character, and
 * disables it when the field is empty. No flag is kept. The length is read from the text reference
 * stored by beforeTextChanged, which must run first.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class UnBindingWatcher implements TextWatcher
{
    final UnBindingActivity unBindingActivity;
    /**
     * Set by beforeTextChanged and read by afterTextChanged, so it is null until the first edit
     * begins.
     */
    private CharSequence text;
    
    UnBindingWatcher(final UnBindingActivity unBindingActivity) {
        super();
        this.unBindingActivity = unBindingActivity;
    }
    
    public void afterTextChanged(final Editable editable) {
        if (this.text.length() >= 1) {
            this.unBindingActivity.nextButton.setEnabled(true);
            return;
        }
        this.unBindingActivity.nextButton.setEnabled(false);
    }
    
    public void beforeTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        this.text = text;
    }
    
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
