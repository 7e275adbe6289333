/*
 * Click handler that forwards every click to onBuyClick() on the HoldForexProductInfoActivity_
 * passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoNinthClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity_ activity;

    HoldInfoNinthClickListener(HoldForexProductInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBuyClick();
    }
}
