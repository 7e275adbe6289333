/*
 * Click listener that forwards any click on its view to onSendCodeClick of the activity passed to
 * its constructor.
 */
package com.cyrovia.activity.account;

import android.view.View;

class ChangeMobileFirstClickListener implements View.OnClickListener {
    final ChangeMobileAcitivity_ activity;

    ChangeMobileFirstClickListener(ChangeMobileAcitivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendCodeClick();
    }
}
