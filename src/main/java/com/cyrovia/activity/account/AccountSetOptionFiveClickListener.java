/*
 * Sends a click on whatever view it is attached to into the activity's onChangeMobileClick
 * handler; the clicked view itself is ignored.
 */
package com.cyrovia.activity.account;

import android.view.View;

class AccountSetOptionFiveClickListener implements View.OnClickListener {
    final AccoutSetActivity_ activity;

    AccountSetOptionFiveClickListener(AccoutSetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onChangeMobileClick();
    }
}
