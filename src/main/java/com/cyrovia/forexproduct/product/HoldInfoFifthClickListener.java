/*
 * Click handler that forwards every click to onTabFiveClick() on the HoldForexProductInfoActivity_
 * passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoFifthClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity_ activity;

    HoldInfoFifthClickListener(HoldForexProductInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabFiveClick();
    }
}
