/*
 * Click handler that forwards every click to onSetPriceClick() on the
 * HoldForexProductInfoActivity_ passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoEighthClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity_ activity;

    HoldInfoEighthClickListener(HoldForexProductInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSetPriceClick();
    }
}
