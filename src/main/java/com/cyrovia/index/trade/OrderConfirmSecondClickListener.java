/*
 * Routes a click on its view to onForgetPasswordClick of the order-confirm activity passed to the
 * constructor.
 */
package com.cyrovia.index.trade;

import android.view.View;

class OrderConfirmSecondClickListener implements View.OnClickListener {
	private final OrderConfirmActivity_ activity;

	OrderConfirmSecondClickListener(OrderConfirmActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onForgetPasswordClick();
	}
}
