/*
 * Forwards taps to onAddCardClick on the held ExtractMoneyActivity_; the view argument is ignored,
 * so one instance can serve several views.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class ExtractMoneySecondClickListener implements View.OnClickListener {

    final ExtractMoneyActivity_ activity;

    ExtractMoneySecondClickListener(ExtractMoneyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAddCardClick();
    }
}
