/*
 * Passes every click on its view to the activity's onDescClick; the clicked view itself is not
 * used.
 */
package com.cyrovia.index.product;

import android.view.View;

class ProductionSubmitClickListener implements View.OnClickListener {

    final ProductionIndexActivity_ activity;

    ProductionSubmitClickListener(ProductionIndexActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onDescClick();
    }
}
