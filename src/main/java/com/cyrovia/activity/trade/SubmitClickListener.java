/*
 * Forwards each click on its view to RechargeadvanceActiviy_'s onResendClick; the clicked view is
 * unused.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    private final RechargeadvanceActiviy_ activity;

    SubmitClickListener(RechargeadvanceActiviy_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onResendClick();
    }
}
