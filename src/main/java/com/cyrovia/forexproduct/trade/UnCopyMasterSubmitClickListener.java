/*
 * Sends a click on the view it is attached to into openAuthentication on the activity given at
 * construction.
 */
package com.cyrovia.forexproduct.trade;

import android.view.View;

class UnCopyMasterSubmitClickListener implements View.OnClickListener {
    final UnCopyMasterActivity_ activity;

    UnCopyMasterSubmitClickListener(UnCopyMasterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAuthentication();
    }
}
