/*
 * Forwards each click on its view to RechargeadvanceActiviy_'s onSubmitClick; the clicked view is
 * unused.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final RechargeadvanceActiviy_ activity;

    ConfirmClickListener(RechargeadvanceActiviy_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
