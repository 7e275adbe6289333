/*
 * Sends a click on its view to the activity's onBankClick handler; which view was clicked plays no
 * part.
 */
package com.cyrovia.activity.account;

import android.view.View;

class AccountSetOptionSixClickListener implements View.OnClickListener {
    final AccoutSetActivity_ activity;

    AccountSetOptionSixClickListener(AccoutSetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBankClick();
    }
}
