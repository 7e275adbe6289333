package com.cyrovia.activity.asset;

import android.view.View;

/**
 * Sends the click to the activity's recharge handler.
 */
class BalanceInfoClickListener implements View.OnClickListener {

    final BalanceActivity_ activity;

    BalanceInfoClickListener(final BalanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRechargeClick();
    }
}
