/*
 * Forwards any click on the view it is set on to the activity's onBuyDownClick, whichever view was
 * clicked.
 */
package com.cyrovia.index.product;

import android.view.View;

class ProductionFifthClickListener implements View.OnClickListener {

    final ProductionIndexActivity_ activity;

    ProductionFifthClickListener(ProductionIndexActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBuyDownClick();
    }
}
