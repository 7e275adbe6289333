/*
 * Forwards each click on its view to onConfirmClick of the ForexRechargeConfirmActiivty_ it was
 * built with.
 */
package com.cyrovia.activity.account.forex;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {

	final ForexRechargeConfirmActiivty_ activity;

	ConfirmCancelClickListener(ForexRechargeConfirmActiivty_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onConfirmClick();
	}

}
