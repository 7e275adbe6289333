/*
 * Click listener that passes every click to verifyPhone on the SetBankID_ it was built with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class SetBankIdNextClickListener implements View.OnClickListener
{
    final SetBankID_ setBankIdHost;
    
    SetBankIdNextClickListener(final SetBankID_ setBankId) {
        super();
        this.setBankIdHost = setBankId;
    }
    
    public void onClick(final View view) {
        this.setBankIdHost.verifyPhone();
    }
}
