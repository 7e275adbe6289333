/*
 * Sends a click on its view to onCouponCheckClick of the buy-amount activity passed to the
 * constructor.
 */
package com.cyrovia.index.trade;

import android.view.View;

class InputBuyAmountFirstClickListener implements View.OnClickListener {
	private final InputBuyAmountActivity_ activity;

	InputBuyAmountFirstClickListener(InputBuyAmountActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onCouponCheckClick();
	}
}
