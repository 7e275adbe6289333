package com.cyrovia.activity.trade;

import android.view.View;

/**
 * Forwards taps on the next button to the forex withdraw flow.
 */
class SelectExtractMoneyNextClickListener implements View.OnClickListener {
    private final SelectExtractMoneyActivity_ activity;

    SelectExtractMoneyNextClickListener(SelectExtractMoneyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ignores which view was tapped.
        activity.onForexWithdrawClick();
    }
}
