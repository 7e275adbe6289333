package com.cyrovia.activity.account;

import android.view.View;

/**
 * Click on submit runs the telephone check.
 */
class PassWordSubmitListener implements View.OnClickListener {
    final PassWordActivity_ activity;

    PassWordSubmitListener(PassWordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkTelephone();
    }
}
