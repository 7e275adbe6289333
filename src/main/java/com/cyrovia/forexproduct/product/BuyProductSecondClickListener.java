/*
 * Click handler that forwards every click to onStopLossMinusClick() on the
 * BuyForexProductActivity_ passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class BuyProductSecondClickListener implements View.OnClickListener {
    final BuyForexProductActivity_ activity;

    BuyProductSecondClickListener(BuyForexProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onStopLossMinusClick();
    }
}
