/*
 * Sends a click on the view it is attached to into onNextClick on the activity given at
 * construction.
 */
package com.cyrovia.forexproduct.trade;

import android.view.View;

class UnCopyMasterCancelClickListener implements View.OnClickListener {
    final UnCopyMasterActivity_ activity;

    UnCopyMasterCancelClickListener(UnCopyMasterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
         activity.onNextClick();
    }
}
