/*
 * Click listener that passes every click, whatever the view, to onNextClick on the
 * AccountLogicActivity_ it was built with.
 */
package com.cyrovia.activity.account;

import android.view.View;

class AccountLogicClickListener implements View.OnClickListener
{
    final AccountLogicActivity_ accountLogicHost;
    
    AccountLogicClickListener(final AccountLogicActivity_ accountLogicActivity_) {
        super();
        this.accountLogicHost = accountLogicActivity_;
    }
    
    public void onClick(final View view) {
        this.accountLogicHost.onNextClick();
    }
}
