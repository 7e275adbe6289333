/*
 * Forwards a click on the description row to openProductDesc, which opens the product's
 * description URL in a web view.
 */
package com.cyrovia.activity.product;

import android.view.View;

class DescClickListener implements View.OnClickListener {
    private final ProductDetailActivity_ activity;

    DescClickListener(ProductDetailActivity_ a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.openProductDesc();
    }
}
