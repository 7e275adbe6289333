/*
 * Click handler that forwards every click to onTabFourClick() on the HoldForexProductInfoActivity_
 * passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoFourthClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity_ activity;

    HoldInfoFourthClickListener(HoldForexProductInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabFourClick();
    }
}
