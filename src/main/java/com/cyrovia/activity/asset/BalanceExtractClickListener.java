/*
 * Forwards each click on its view to the balance activity's onExtractClick; the clicked view is
 * not passed on.
 */
package com.cyrovia.activity.asset;

import android.view.View;

class BalanceExtractClickListener implements View.OnClickListener {

    final BalanceActivity_ activity;

    BalanceExtractClickListener(final BalanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onExtractClick();
    }
}
