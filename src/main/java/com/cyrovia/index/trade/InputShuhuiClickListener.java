/*
 * Forwards a click on its view to onNextClick of the redeem activity given at construction.
 */
package com.cyrovia.index.trade;

import android.view.View;

class InputShuhuiClickListener implements View.OnClickListener {
	private final InputShuhuiActivty_ activity;

	InputShuhuiClickListener(InputShuhuiActivty_ activty) {
		this.activity = activty;
	}

	@Override
	public void onClick(View v) {
		activity.onNextClick();
	}
}
