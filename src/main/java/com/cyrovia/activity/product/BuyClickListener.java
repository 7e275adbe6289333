/*
 * Forwards a buy-button click to onBuyClick on ProductDetailActivity_, which checks login and user
 * status first.
 */
package com.cyrovia.activity.product;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    private final ProductDetailActivity_ activity;

    BuyClickListener(ProductDetailActivity_ a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.onBuyClick();
    }
}
