/*
 * Sends a click on its view to openCouponAgreement of the buy-amount activity passed to the
 * constructor.
 */
package com.cyrovia.index.trade;

import android.view.View;

class InputBuyAmountFourthClickListener implements View.OnClickListener {
	private final InputBuyAmountActivity_ activity;

	InputBuyAmountFourthClickListener(InputBuyAmountActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCouponAgreement();
	}
}
