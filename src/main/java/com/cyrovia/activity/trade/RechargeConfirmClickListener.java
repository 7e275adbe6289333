/*
 * Forwards each click on its view to onConfirmClick on the given RechargeConfirmActivity_, keeping
 * no state of its own.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class RechargeConfirmClickListener implements View.OnClickListener {
    private final RechargeConfirmActivity_ activity;

    RechargeConfirmClickListener(RechargeConfirmActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmClick();
    }
}
