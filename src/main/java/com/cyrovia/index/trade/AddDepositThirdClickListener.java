/*
 * Routes a click on its view to openUserProtocol on the deposit activity given at construction.
 */
package com.cyrovia.index.trade;

import android.view.View;

class AddDepositThirdClickListener implements View.OnClickListener {
	private final AddDepositActivity_ activity;

	AddDepositThirdClickListener(AddDepositActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openUserProtocol();
	}
}
