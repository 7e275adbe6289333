/*
 * Forwards each click on its view to onCouponToggleClick on the given BuyActivity_, with no state
 * of its own.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class BuyCouponClickListener implements View.OnClickListener {
    private final BuyActivity_ activity;

    BuyCouponClickListener(BuyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCouponToggleClick();
    }
}
