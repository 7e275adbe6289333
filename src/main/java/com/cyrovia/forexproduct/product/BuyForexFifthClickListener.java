/*
 * Forwards each click on the view it is attached to to the activity's onTab3Click, using the
 * activity reference passed at construction.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class BuyForexFifthClickListener implements View.OnClickListener {
    final BuyForexProductActivity_ activity;

    BuyForexFifthClickListener(BuyForexProductActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onTab3Click();
    }
}
