package com.cyrovia.activity.account;

import android.view.View;

/**
 * Next button handler that submits the new trade password.
 */
class FindPassNextListener implements View.OnClickListener {

	final FindTradePasswdActivity_ activity;

	FindPassNextListener(FindTradePasswdActivity_ activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View arg0) {
		activity.submitTradePasswd();
	}

}
