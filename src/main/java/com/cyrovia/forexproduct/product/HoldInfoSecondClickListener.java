/*
 * Click handler that forwards every click to onTabTwoClick() on the HoldForexProductInfoActivity_
 * passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoSecondClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity_ activity;

    HoldInfoSecondClickListener(HoldForexProductInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabTwoClick();
    }
}
