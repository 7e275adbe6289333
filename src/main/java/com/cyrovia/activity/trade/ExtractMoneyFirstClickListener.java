/*
 * Click listener that forwards every tap to onExtractClick on the ExtractMoneyActivity_ it holds,
 * whichever view was tapped.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class ExtractMoneyFirstClickListener implements View.OnClickListener {

    final ExtractMoneyActivity_ activity;

    ExtractMoneyFirstClickListener(ExtractMoneyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onExtractClick();
    }
}
