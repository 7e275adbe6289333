/*
 * Routes a click on its view to openContract of the buy-amount activity passed to the constructor.
 */
package com.cyrovia.index.trade;

import android.view.View;

class InputBuyAmountThirdClickListener implements View.OnClickListener {
	private final InputBuyAmountActivity_ activity;

	InputBuyAmountThirdClickListener(InputBuyAmountActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openContract();
	}
}
