/*
 * Click listener that closes the activity it holds by calling finish when its view is tapped.
 */
package com.cyrovia.activity.account;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final AccountLogicActivity activity;

	FinishClickListener(AccountLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
	
}
