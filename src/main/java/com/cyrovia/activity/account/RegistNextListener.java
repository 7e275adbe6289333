/*
 * Forwards a tap on the next button to the registration activity's commit.
 */
package com.cyrovia.activity.account;

import android.view.View;

class RegistNextListener implements View.OnClickListener {
    final RegistActivity_ activity;

    RegistNextListener(RegistActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commit();
    }
}
