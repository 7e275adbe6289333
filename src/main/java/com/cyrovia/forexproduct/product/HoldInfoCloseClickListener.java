/*
 * Click handler that clears any animation on the activity's klineView before finishing the
 * HoldForexProductInfoActivity, which closes the screen.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoCloseClickListener implements View.OnClickListener {

    final HoldForexProductInfoActivity activity;

    HoldInfoCloseClickListener(HoldForexProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.klineView.clearAnimation();
        activity.finish();
    }
}
