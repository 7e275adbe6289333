/*
 * Passes every click on its view to the activity's onRuleClick; the clicked view itself is not
 * used.
 */
package com.cyrovia.index.product;

import android.view.View;

class ProductionSecondClickListener implements View.OnClickListener {

    final ProductionIndexActivity_ activity;

    ProductionSecondClickListener(ProductionIndexActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onRuleClick();
    }
}
