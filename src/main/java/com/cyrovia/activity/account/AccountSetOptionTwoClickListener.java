/*
 * Sends a click on its view to the activity's onTradePasswordClick handler and ignores the view,
 * so one instance can serve any view.
 */
package com.cyrovia.activity.account;

import android.view.View;

class AccountSetOptionTwoClickListener implements View.OnClickListener {
    final AccoutSetActivity_ activity;

    AccountSetOptionTwoClickListener(AccoutSetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTradePasswordClick();
    }
}
