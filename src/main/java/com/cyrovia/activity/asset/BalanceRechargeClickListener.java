/*
 * Forwards each click on its view to the balance activity's onRechargeClick; the clicked view is
 * not passed on.
 */
package com.cyrovia.activity.asset;

import android.view.View;

class BalanceRechargeClickListener implements View.OnClickListener {

    final BalanceActivity_ activity;

    BalanceRechargeClickListener(final BalanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRechargeClick();
    }
}
