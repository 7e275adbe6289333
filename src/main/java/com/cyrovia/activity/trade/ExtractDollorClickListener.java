/*
 * Forwards each click on its view to SelectExtractMoneyActivity_'s onForexWithdrawClick; the
 * clicked view is unused.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class ExtractDollorClickListener implements View.OnClickListener {
    private final SelectExtractMoneyActivity_ activity;

    ExtractDollorClickListener(SelectExtractMoneyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onForexWithdrawClick();
    }
}
