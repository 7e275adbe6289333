/*
 * Click listener that forwards any click on its view to onSubmitClick of the activity passed to
 * its constructor.
 */
package com.cyrovia.activity.account;

import android.view.View;

class ChangeMobileSecondClickListener implements View.OnClickListener {
    final ChangeMobileAcitivity_ activity;

    ChangeMobileSecondClickListener(ChangeMobileAcitivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
