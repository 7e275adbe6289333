/*
 * Forwards each click on its view to onAuthenticateClick of the ForexWithDrawActivity_ it was
 * given.
 */
package com.cyrovia.activity.account.forex;

import android.view.View;

class WithdrawSubmitClickListener implements View.OnClickListener {

	final ForexWithDrawActivity_ activity;

	WithdrawSubmitClickListener(ForexWithDrawActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onAuthenticateClick();
	}

}
