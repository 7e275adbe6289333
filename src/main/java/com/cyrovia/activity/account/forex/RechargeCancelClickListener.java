/*
 * Forwards each click on its view to onRechargeClick of the ForexRechargeActivity_ it was given.
 */
package com.cyrovia.activity.account.forex;

import android.view.View;

class RechargeCancelClickListener implements View.OnClickListener {

	final ForexRechargeActivity_ activity;

	RechargeCancelClickListener(ForexRechargeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onRechargeClick();
	}

}
