/*
 * Click listener that sends every click to onAuthClicked on OrderConfirmActivity_; that activity
 * attaches it to the hint text view.
 */
package com.cyrovia.forexproduct.trade;

import android.view.View;

class OrderConfirmBackListener
        implements View.OnClickListener {

    final OrderConfirmActivity_ activity;

    OrderConfirmBackListener(OrderConfirmActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAuthClicked();
    }

}
