/*
 * Click handler that forwards every click to onTabThreeClick() on the
 * HoldForexProductInfoActivity_ passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoThirdClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity_ activity;

    HoldInfoThirdClickListener(HoldForexProductInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabThreeClick();
    }
}
