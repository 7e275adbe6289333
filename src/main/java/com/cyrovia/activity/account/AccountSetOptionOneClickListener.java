/*
 * Sends a click on its view to the activity's onNameAuthClick handler; which view was clicked
 * plays no part.
 */
package com.cyrovia.activity.account;

import android.view.View;

class AccountSetOptionOneClickListener implements View.OnClickListener {
    final AccoutSetActivity_ activity;

    AccountSetOptionOneClickListener(AccoutSetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNameAuthClick();
    }
}
