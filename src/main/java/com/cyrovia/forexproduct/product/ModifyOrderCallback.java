/*
 * TradeUpdateListener for a stop-loss and take-profit edit. onAnswered closes the price dialog,
 * and onUpdated copies both input fields' text into the activity's stopLossView and
 * takeProfitView.
 */
package com.cyrovia.forexproduct.product;

class ModifyOrderCallback implements HoldForexProductInfoActivity.TradeUpdateListener {

    final ModifyOrderClickListener parent;

    ModifyOrderCallback(ModifyOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnswered() {
        parent.activity.priceDialog.dismiss();
    }

    @Override
    public void onUpdated() {
        parent.activity.stopLossView.setText(parent.stopLossInput.getText().toString());
        parent.activity.takeProfitView.setText(parent.takeProfitInput.getText().toString());
    }
}
