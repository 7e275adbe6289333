/*
 * Dialog button listener that closes the whole RechargeadvanceActiviy screen when pressed,
 * ignoring which dialog or button raised the click.
 */
package com.cyrovia.activity.trade;

import android.content.DialogInterface;

class RechargeDialogFinishListener implements DialogInterface.OnClickListener {
    private final RechargeadvanceActiviy activity;

    RechargeDialogFinishListener(RechargeadvanceActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
