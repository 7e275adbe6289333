/*
 * Dialog button listener whose click does nothing, so the RechargeadvanceActiviy screen stays open
 * when this button is chosen.
 */
package com.cyrovia.activity.trade;

import android.content.DialogInterface;

class RechargeDialogIgnoreListener implements DialogInterface.OnClickListener {
    private final RechargeadvanceActiviy activity;

    RechargeDialogIgnoreListener(RechargeadvanceActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
