/*
 * Forwards each click on the view it is attached to to the activity's onSellClick, using the
 * activity reference passed at construction.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class BuyForexThirdClickListener implements View.OnClickListener {
    final BuyForexProductActivity_ activity;

    BuyForexThirdClickListener(BuyForexProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSellClick();
    }
}
