/*
 * Sends a click on its view to the activity's onLockPasswordClick handler and ignores the view, so
 * one instance can serve any view.
 */
package com.cyrovia.activity.account;

import android.view.View;

class AccountSetOptionFourClickListener implements View.OnClickListener {
    final AccoutSetActivity_ activity;

    AccountSetOptionFourClickListener(AccoutSetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLockPasswordClick();
    }
}
