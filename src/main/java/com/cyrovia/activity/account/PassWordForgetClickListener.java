/*
 * Keeps the password activity given at construction and passes every press of the bound view to
 * its checkTelephone method.
 */
package com.cyrovia.activity.account;

import android.view.View;

/**
 * Click on forget runs the telephone check.
 */
class PassWordForgetClickListener implements View.OnClickListener {
    final PassWordActivity_ activity;

    PassWordForgetClickListener(PassWordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkTelephone();
    }
}
