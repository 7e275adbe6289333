/*
 * Click listener that forwards any click on its view to onForgetPasswordClick of the
 * RedemptionActivty_ it holds.
 */
package com.cyrovia.index.trade;

import android.view.View;

class RedemptionSecondClickListener implements View.OnClickListener {

    final RedemptionActivty_ activity;

    RedemptionSecondClickListener(RedemptionActivty_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onForgetPasswordClick();
    }
}
