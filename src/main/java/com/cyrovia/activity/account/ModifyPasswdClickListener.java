/*
 * Click listener that passes every click to onSubmitClicked on the modifyPasswdActivty_ it was
 * built with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class ModifyPasswdClickListener implements View.OnClickListener
{
    final modifyPasswdActivty_ modifyPasswdHost;
    
    ModifyPasswdClickListener(final modifyPasswdActivty_ modifyPasswdActivty_) {
        super();
        this.modifyPasswdHost = modifyPasswdActivty_;
    }
    
    public void onClick(final View view) {
        this.modifyPasswdHost.onSubmitClicked();
    }
}
