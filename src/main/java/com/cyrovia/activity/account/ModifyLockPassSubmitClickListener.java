/*
 * Click listener that passes every click, whatever the view, to onBackClicked on the
 * modifyLockPasswdActivity_ it was built with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class ModifyLockPassSubmitClickListener implements View.OnClickListener
{
    final modifyLockPasswdActivity_ modifyLockPassHost;
    
    ModifyLockPassSubmitClickListener(final modifyLockPasswdActivity_ modifyLockPasswdActivity_) {
        super();
        this.modifyLockPassHost = modifyLockPasswdActivity_;
    }
    
    public void onClick(final View view) {
        this.modifyLockPassHost.onBackClicked();
    }
}
