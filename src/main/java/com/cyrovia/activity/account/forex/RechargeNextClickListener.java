/*
 * Forwards each click on its view to onProtocolClick of the ForexRechargeActivity_ it was given.
 */
package com.cyrovia.activity.account.forex;

import android.view.View;

class RechargeNextClickListener implements View.OnClickListener {

	final ForexRechargeActivity_ activity;

	RechargeNextClickListener(ForexRechargeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onProtocolClick();
	}

}
