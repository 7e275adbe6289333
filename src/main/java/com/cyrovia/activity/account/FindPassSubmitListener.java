package com.cyrovia.activity.account;

import android.view.View;

/**
 * Submit button handler that asks for a verification code.
 */
class FindPassSubmitListener implements View.OnClickListener {

	final FindTradePasswdActivity_ activity;

	FindPassSubmitListener(FindTradePasswdActivity_ activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View arg0) {
		activity.sendVerifyCode();
	}

}
