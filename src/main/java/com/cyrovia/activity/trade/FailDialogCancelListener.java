/*
 * Dialog click listener paired with FailDialogConfirmListener: that one posts a failure event and
 * finishes FailActivity, while this one leaves the activity running.
 */
package com.cyrovia.activity.trade;

import android.content.DialogInterface;

class FailDialogCancelListener implements DialogInterface.OnClickListener {

    final FailActivity activity;

    FailDialogCancelListener(FailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // nothing to do, the dialog just closes
    }
}
