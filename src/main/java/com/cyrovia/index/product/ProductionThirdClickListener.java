/*
 * Hands any click on its view to the activity's onFeeClick and takes nothing from the clicked
 * view.
 */
package com.cyrovia.index.product;

import android.view.View;

class ProductionThirdClickListener implements View.OnClickListener {

    final ProductionIndexActivity_ activity;

    ProductionThirdClickListener(ProductionIndexActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onFeeClick();
    }
}
