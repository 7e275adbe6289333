/*
 * Click handler that forwards every click on its view to onTab1Click() on the
 * BuyForexProductActivity_ it was given.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class BuyProductFirstClickListener implements View.OnClickListener {
    final BuyForexProductActivity_ activity;

    BuyProductFirstClickListener(BuyForexProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTab1Click();
    }
}
