/*
 * Forwards each click on its view to the activity's submitTradePasswd; the clicked view itself is
 * unused.
 */
package com.cyrovia.activity.account;

import android.view.View;

class FindTradeCommitClickListener implements View.OnClickListener {

	final FindTradePasswdActivity_ activity;

	FindTradeCommitClickListener(FindTradePasswdActivity_ activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View arg0) {
		activity.submitTradePasswd();
	}

}
