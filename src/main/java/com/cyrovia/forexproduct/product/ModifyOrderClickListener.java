/*
 * Click handler that submits the held order's ticket, together with the current take-profit and
 * stop-loss input text, through activity.submitOrder.
 */
package com.cyrovia.forexproduct.product;

import android.view.View;
import android.widget.EditText;

class ModifyOrderClickListener implements View.OnClickListener {
    final HoldForexProductInfoActivity activity;
    final EditText takeProfitInput;
    final EditText stopLossInput;

    ModifyOrderClickListener(HoldForexProductInfoActivity activity, EditText takeProfitInput, EditText stopLossInput) {
        this.activity = activity;
        this.takeProfitInput = takeProfitInput;
        this.stopLossInput = stopLossInput;
    }

    @Override
    public void onClick(View view) {
        // Take-profit text comes before stop-loss text. Both are sent unparsed and may be empty,
        // and the callback reaches the inputs through this listener.
        activity.submitOrder(activity.symbol.getTicket(), takeProfitInput.getText().toString(), stopLossInput.getText().toString(), new ModifyOrderCallback(ModifyOrderClickListener.this));
    }
}
