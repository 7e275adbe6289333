/*
 * Forwards each click on its view to SelectExtractMoneyActivity_'s onExtractMoneyClick; the
 * clicked view is unused.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class ExtractRmbClickListener implements View.OnClickListener {
    private final SelectExtractMoneyActivity_ activity;

    ExtractRmbClickListener(SelectExtractMoneyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onExtractMoneyClick();
    }
}
