/*
 * Sends a click on its view to the identity screen's onCommitClick handler; which view was clicked
 * plays no part.
 */
package com.cyrovia.activity.account;

import android.view.View;

class ChangeMobileAuthClickListener implements View.OnClickListener {
    final ChangMobileAuthActivity_ activity;

    ChangeMobileAuthClickListener(ChangMobileAuthActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCommitClick();
    }
};
