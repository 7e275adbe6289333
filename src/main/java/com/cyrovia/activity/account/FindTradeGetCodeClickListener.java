package com.cyrovia.activity.account;

import android.view.View;

/**
 * Get-code button handler that asks for a verification code.
 */
class FindTradeGetCodeClickListener implements View.OnClickListener {

	final FindTradePasswdActivity_ activity;

	FindTradeGetCodeClickListener(FindTradePasswdActivity_ activity) {
		this.activity = activity;
	}


	/**
	 * The clicked view is not read; all of the work is in sendVerifyCode.
	 */
	@Override
	public void onClick(View arg0) {
		activity.sendVerifyCode();
	}

}
