/*
 * Click listener that forwards any click on its view to onRedeemClick of the RedemptionActivty_ it
 * holds.
 */
package com.cyrovia.index.trade;

import android.view.View;

class RedemptionClickListener implements View.OnClickListener {

    final RedemptionActivty_ activity;

    RedemptionClickListener(RedemptionActivty_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onRedeemClick();
    }
}
