/*
 * Routes a click on its view to onNextClick of the buy-amount activity passed to the constructor.
 */
package com.cyrovia.index.trade;

import android.view.View;

class InputBuyAmountSecondClickListener implements View.OnClickListener {
	private final InputBuyAmountActivity_ activity;

	InputBuyAmountSecondClickListener(InputBuyAmountActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onNextClick();
	}
}
