package com.cyrovia.activity.account;

import android.view.View;

/**
 * This click starts the password submit.
 */
class PassWordForgetListener implements View.OnClickListener {
    final PassWordActivity_ activity;

    PassWordForgetListener(PassWordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword();
    }
}
