package com.cyrovia.activity.account;

import android.view.View;

/**
 * Click listener that passes every click to onNextClicked on the UnBindingActivity_ it was built
 * with.
 */
class UnBindingClickListener implements View.OnClickListener
{
    final UnBindingActivity_ unBindingHost;
    
    UnBindingClickListener(final UnBindingActivity_ unBinding) {
        super();
        this.unBindingHost = unBinding;
    }
    
    public void onClick(final View view) {
        this.unBindingHost.onNextClicked();
    }
}
