/*
 * Like the status screen's back button, sends its click to onCloseClick on the activity it holds.
 */
package com.cyrovia.forexproduct.trade;

import android.view.View;

class UnCopyStatusSecondClickListener implements View.OnClickListener {
    final UnCopyStatusActivity_ activity;

    UnCopyStatusSecondClickListener(UnCopyStatusActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClick();
    }
}
