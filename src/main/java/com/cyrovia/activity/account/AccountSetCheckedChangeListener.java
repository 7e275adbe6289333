/*
 * Forwards every checked-state change of a compound button to the account settings activity's
 * onToggleChanged, passing the new state first and the button second.
 */
package com.cyrovia.activity.account;

import android.widget.CompoundButton;

class AccountSetCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AccoutSetActivity_ activity;

    AccountSetCheckedChangeListener(AccoutSetActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        activity.onToggleChanged(isCheck, compoundButton);
    }
}
