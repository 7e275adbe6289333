/*
 * Routes a click on its view to openAuthentication on the deposit activity it was built with.
 */
package com.cyrovia.index.trade;

import android.view.View;

class AddDepositSecondClickListener implements View.OnClickListener {
	private final AddDepositActivity_ activity;

	AddDepositSecondClickListener(AddDepositActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openAuthentication();
	}
}
