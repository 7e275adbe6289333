/*
 * Click handler that forwards every click to onTakeProfitPlusClick() on the
 * BuyForexProductActivity_ passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class BuyProductThirdClickListener implements View.OnClickListener {
    final BuyForexProductActivity_ activity;

    BuyProductThirdClickListener(BuyForexProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTakeProfitPlusClick();
    }
}
