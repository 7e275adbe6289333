/*
 * Dialog click listener that broadcasts RecharageFailEvent(true) on the default EventBus and then
 * finishes FailActivity, on whichever dialog button it is attached to.
 */
package com.cyrovia.activity.trade;

import android.content.DialogInterface;

import com.cyrovia.eventbus.RecharageFailEvent;

import org.greenrobot.eventbus.EventBus;

class FailDialogConfirmListener implements DialogInterface.OnClickListener {

    final FailActivity activity;

    FailDialogConfirmListener(FailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // posts the recharge failure event
        EventBus.getDefault().post(new RecharageFailEvent(true));
        // Finish comes after the post, so subscribers whose index entry uses the default posting
        // thread, such as RechargeadvanceActiviy, have already handled the event.
        activity.finish();
    }
}
