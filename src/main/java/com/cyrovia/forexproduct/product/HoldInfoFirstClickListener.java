/*
 * Click handler that forwards every click to onTabOneClick() on the HoldForexProductInfoActivity_
 * passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoFirstClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity_ activity;

    HoldInfoFirstClickListener(HoldForexProductInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabOneClick();
    }
}
