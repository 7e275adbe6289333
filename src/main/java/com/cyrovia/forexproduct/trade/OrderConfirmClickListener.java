/*
 * Click listener that sends every click to onSubmitClicked on OrderConfirmActivity_; that activity
 * attaches it to the submit button.
 */
package com.cyrovia.forexproduct.trade;

import android.view.View;

class OrderConfirmClickListener implements View.OnClickListener {

    final OrderConfirmActivity_ activity;

    OrderConfirmClickListener(OrderConfirmActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClicked();
    }

}
