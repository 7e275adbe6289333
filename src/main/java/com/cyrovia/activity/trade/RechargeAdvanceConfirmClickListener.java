package com.cyrovia.activity.trade;

import android.view.View;

/**
 * Wires the confirm button to onSubmitClick.
 */
class RechargeAdvanceConfirmClickListener implements View.OnClickListener {
    private final RechargeadvanceActiviy_ activity;

    RechargeAdvanceConfirmClickListener(RechargeadvanceActiviy_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ignores which view was tapped.
        activity.onSubmitClick();
    }
}
