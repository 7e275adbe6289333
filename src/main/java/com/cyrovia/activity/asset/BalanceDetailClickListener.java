package com.cyrovia.activity.asset;

import android.view.View;

/**
 * Sends the click to the activity's extract handler.
 */
class BalanceDetailClickListener implements View.OnClickListener {

    final BalanceActivity_ activity;

    BalanceDetailClickListener(final BalanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onExtractClick();
    }
}
