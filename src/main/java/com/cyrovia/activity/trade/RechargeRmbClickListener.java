/*
 * Forwards each click on its view to SelectRechargeActivity_'s onRechargeClick; the clicked view
 * is unused.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class RechargeRmbClickListener implements View.OnClickListener {
    private final SelectRechargeActivity_ activity;

    RechargeRmbClickListener(SelectRechargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRechargeClick();
    }
}
