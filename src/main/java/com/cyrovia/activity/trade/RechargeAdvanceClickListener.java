/*
 * Sends each click on its view to onBackPressed of the given RechargeadvanceActiviy, the same
 * method the back key triggers.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class RechargeAdvanceClickListener implements View.OnClickListener {
    private final RechargeadvanceActiviy activity;

    RechargeAdvanceClickListener(RechargeadvanceActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
