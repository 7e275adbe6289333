package com.cyrovia.forexproduct.trade;

import android.view.View;

/**
 * Sends the back button of the status screen to onCloseClick.
 */
class UnCopyStatusBackClickListener implements View.OnClickListener {
    final UnCopyStatusActivity activity;

    UnCopyStatusBackClickListener(UnCopyStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.onCloseClick();
    }
}
