/*
 * Click handler that forwards every click to onTabSixClick() on the HoldForexProductInfoActivity_
 * passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoSixthClickListener implements View.OnClickListener {

    final HoldForexProductInfoActivity_ activity;

    HoldInfoSixthClickListener(HoldForexProductInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabSixClick();
    }
}
