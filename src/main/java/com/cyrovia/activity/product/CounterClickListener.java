/*
 * Forwards a counter-button click to onCounterClick on ProductDetailActivity_, which opens the
 * interest estimate dialog.
 */
package com.cyrovia.activity.product;

import android.view.View;

class CounterClickListener implements View.OnClickListener {
    private final ProductDetailActivity_ activity;

    CounterClickListener(ProductDetailActivity_ a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.onCounterClick();
    }
}
