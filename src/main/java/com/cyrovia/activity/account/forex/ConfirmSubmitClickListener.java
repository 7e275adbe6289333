/*
 * Forwards each click on its view to onAuthenticateClick of the ForexRechargeConfirmActiivty_ it
 * was built with.
 */
package com.cyrovia.activity.account.forex;

import android.view.View;

class ConfirmSubmitClickListener implements View.OnClickListener {

	final ForexRechargeConfirmActiivty_ activity;

	ConfirmSubmitClickListener(ForexRechargeConfirmActiivty_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onAuthenticateClick();
	}

}
