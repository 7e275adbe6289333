/*
 * Forwards a click on the view it is attached to into the deposit activity's onNextClick method.
 */
package com.cyrovia.index.trade;

import android.view.View;

class AddDepositFirstClickListener implements View.OnClickListener {
	private final AddDepositActivity_ activity;

	AddDepositFirstClickListener(AddDepositActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onNextClick();
	}
}
