/*
 * Forwards each click on its view to openCouponRule on the given BuyActivity_, holding no state of
 * its own.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class BuyAgreementClickListener implements View.OnClickListener {
    private final BuyActivity_ activity;

    BuyAgreementClickListener(BuyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCouponRule();
    }
}
