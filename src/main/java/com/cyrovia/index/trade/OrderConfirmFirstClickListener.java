/*
 * Routes a click on its view to onConfirmClick of the order-confirm activity passed to the
 * constructor.
 */
package com.cyrovia.index.trade;

import android.view.View;

class OrderConfirmFirstClickListener implements View.OnClickListener {
	private final OrderConfirmActivity_ activity;

	OrderConfirmFirstClickListener(OrderConfirmActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onConfirmClick();
	}
}
