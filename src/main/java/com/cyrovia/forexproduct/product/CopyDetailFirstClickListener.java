/*
 * Click handler that forwards every click to openMasterOrders() on the CopyForexDetailActivity_
 * given to its constructor and does nothing else.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class CopyDetailFirstClickListener implements View.OnClickListener {
    final CopyForexDetailActivity_ activity;

    CopyDetailFirstClickListener(CopyForexDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMasterOrders();
    }
}
