/*
 * Click listener that passes every click to onCommitClick on the SetBankID_ it was built with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class SetBankIdBackClickListener implements View.OnClickListener
{
    final SetBankID_ setBankIdHost;
    
    SetBankIdBackClickListener(final SetBankID_ setBankId) {
        super();
        this.setBankIdHost = setBankId;
    }
    
    public void onClick(final View view) {
        this.setBankIdHost.onCommitClick();
    }
}
