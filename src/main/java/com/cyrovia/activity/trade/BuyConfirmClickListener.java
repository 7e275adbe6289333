/*
 * Forwards each click on its view to onBuyClick on the given BuyActivity_, keeping no state.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class BuyConfirmClickListener implements View.OnClickListener {
    private final BuyActivity_ activity;

    BuyConfirmClickListener(BuyActivity_ activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.onBuyClick();
    }
}
