/*
 * Forwards each click on its view to SelectRechargeActivity_'s onForexRechargeClick; the clicked
 * view is unused.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class RechargeDollorClickListener implements View.OnClickListener {
    private final SelectRechargeActivity_ activity;

    RechargeDollorClickListener(SelectRechargeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onForexRechargeClick();
    }
}
