/*
 * Forwards a click on the risk-control row to openRiskControl, which opens the product's
 * risk-control URL in a web view.
 */
package com.cyrovia.activity.product;

import android.view.View;

class RiskClickListener implements View.OnClickListener {
    private final ProductDetailActivity_ activity;

    RiskClickListener(ProductDetailActivity_ a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.openRiskControl();
    }
}
