/*
 * Forwards each click on its view to onSubmitClick of the ForexWithDrawActivity_ it was given.
 */
package com.cyrovia.activity.account.forex;

import android.view.View;

class WithdrawExtraClickListener implements View.OnClickListener {

	final ForexWithDrawActivity_ activity;

	WithdrawExtraClickListener(ForexWithDrawActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSubmitClick();
	}

}
