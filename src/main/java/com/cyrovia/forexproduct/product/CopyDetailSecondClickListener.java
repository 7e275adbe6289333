/*
 * Click handler that forwards every click to openTradeRecords() on the CopyForexDetailActivity_
 * given to its constructor and does nothing else.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class CopyDetailSecondClickListener implements View.OnClickListener {
    final CopyForexDetailActivity_ activity;

    CopyDetailSecondClickListener(CopyForexDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTradeRecords();
    }
}
