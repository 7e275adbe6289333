/*
 * Click listener that passes every click to onBackClick on the SetBankID_ it was built with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class SetBankIdSendCodeClickListener implements View.OnClickListener
{
    final SetBankID_ setBankIdHost;
    
    SetBankIdSendCodeClickListener(final SetBankID_ setBankId) {
        super();
        this.setBankIdHost = setBankId;
    }
    
    public void onClick(final View view) {
        this.setBankIdHost.onBackClick();
    }
}
