/*
 * Sends a click on its view to the activity's onLogicPasswordClick handler and ignores the view,
 * so one instance can serve any view.
 */
package com.cyrovia.activity.account;

import android.view.View;

class AccountSetOptionThreeClickListener implements View.OnClickListener {
    final AccoutSetActivity_ activity;

    AccountSetOptionThreeClickListener(AccoutSetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLogicPasswordClick();
    }
}
