/*
 * Click listener that passes every click to onCancelClick on the SetLockPassActivtiy_ it was built
 * with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class SetLockPassClickListener implements View.OnClickListener
{
    final SetLockPassActivtiy_ lockPassHost;
    
    SetLockPassClickListener(final SetLockPassActivtiy_ setLockPassActivtiy_) {
        super();
        this.lockPassHost = setLockPassActivtiy_;
    }
    
    public void onClick(final View view) {
        this.lockPassHost.onCancelClick();
    }
}
