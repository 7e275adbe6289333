/*
 * Click handler that stops any running animation on the activity's klineView, then closes the
 * screen with finish().
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class BuyCloseClickListener implements View.OnClickListener {
    final BuyForexProductActivity activity;

    BuyCloseClickListener(BuyForexProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.klineView.clearAnimation();
        activity.finish();
    }
}
