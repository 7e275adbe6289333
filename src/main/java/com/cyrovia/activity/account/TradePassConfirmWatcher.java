/*
 * Watches the confirm field of SettradePass. Six or more characters set confirmValid. commitButton
 * is enabled only when passwordValid is set as well.
 */
package com.cyrovia.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

class TradePassConfirmWatcher implements TextWatcher
{
    final SettradePass tradePassActivity;
    /**
     * Set by beforeTextChanged and read by afterTextChanged, so it is null until the first edit
     * begins.
     */
    private CharSequence text;
    
    TradePassConfirmWatcher(final SettradePass settradePass) {
        super();
        this.tradePassActivity = settradePass;
    }
    
    public void afterTextChanged(final Editable editable) {
        if (this.text.length() >= 6) {
            this.tradePassActivity.confirmValid = true;
            if (this.tradePassActivity.confirmValid && this.tradePassActivity.passwordValid) {
                this.tradePassActivity.commitButton.setEnabled(true);
            }
        }
        else {
            // Example: five characters disable the button, while confirmValid keeps whatever value
            // it already had.
            this.tradePassActivity.commitButton.setEnabled(false);
        }
    }
    
    public void beforeTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        this.text = text;
    }
    
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
