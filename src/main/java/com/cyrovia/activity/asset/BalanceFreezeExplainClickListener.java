/*
 * Forwards each click on its view to the balance activity's onFreezeExplainClick, making no use of
 * the clicked view.
 */
package com.cyrovia.activity.asset;

import android.view.View;

class BalanceFreezeExplainClickListener implements View.OnClickListener {

    final BalanceActivity_ activity;

    BalanceFreezeExplainClickListener(final BalanceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFreezeExplainClick();
    }
}
