package com.cyrovia.forexproduct.product;

import android.view.View;
import android.widget.EditText;

/**
 * Submits new stop-loss and take-profit values for this position's ticket.
 */
class ModifyOrderClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity activity;
    final EditText stopLossInput;
    final EditText takeProfitInput;

    ModifyOrderClickListener(HoldForexProductInfoActivity activity, EditText stopLossInput, EditText takeProfitInput) {
        this.activity = activity;
        this.stopLossInput = stopLossInput;
        this.takeProfitInput = takeProfitInput;
    }

    @Override
    public void onClick(View view) {
        // Sends the raw field text, so an empty field is submitted as an empty string.
        activity.submitOrder(activity.symbol.getTicket(), stopLossInput.getText().toString(), takeProfitInput.getText().toString(), new ModifyOrderCallback(ModifyOrderClickListener.this));
    }
}
