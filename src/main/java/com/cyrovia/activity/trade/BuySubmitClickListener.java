/*
 * Forwards each click on its view to openContract on the given BuyActivity_, holding no state.
 */
package com.cyrovia.activity.trade;

import android.view.View;

class BuySubmitClickListener implements View.OnClickListener {
    private final BuyActivity_ activity;

    BuySubmitClickListener(BuyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openContract();
    }
}
