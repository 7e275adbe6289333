/*
 * Click handler that forwards every click to onCloseClick() on the HoldForexProductInfoActivity_
 * passed to its constructor.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;

class HoldInfoSeventhClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity_ activity;

    HoldInfoSeventhClickListener(HoldForexProductInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClick();
    }
}
