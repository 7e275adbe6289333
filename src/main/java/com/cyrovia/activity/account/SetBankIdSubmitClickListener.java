/*
 * Click listener that passes every click to onSelectBankClick on the SetBankID_ it was built with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class SetBankIdSubmitClickListener implements View.OnClickListener
{
    final SetBankID_ setBankIdHost;
    
    SetBankIdSubmitClickListener(final SetBankID_ setBankId) {
        super();
        this.setBankIdHost = setBankId;
    }
    
    public void onClick(final View view) {
        this.setBankIdHost.onSelectBankClick();
    }
}
