/*
 * Routes a tap on the add-card control to the setup screen that matches the user status in the
 * activity's session manager, and passes the bind-card intent type so that screen knows where the
 * flow began.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.view.View;

class BankCardAddClickListener implements View.OnClickListener {

	final MangeBankCardList activity;

	BankCardAddClickListener(MangeBankCardList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {

		// Status 1 opens trade password setup, 2 opens name identification and 3 opens bank card
		// entry; any other value only shows a server-busy message.
		if (1 == activity.sessionManager.UserStatus().get()) {
			Intent intent = new Intent(activity, SettradePass_.class);
			intent.putExtra("Intent_TYPE", "INTENT_BINGBANK");
			activity.startActivity(intent);
		} else if (2 == activity.sessionManager.UserStatus().get()) {
			Intent intent = new Intent(activity, NameidentificationAty_.class);
			intent.putExtra("Intent_TYPE", "INTENT_BINGBANK");
			activity.startActivity(intent);
		} else if (3 == activity.sessionManager.UserStatus().get()) {
			Intent intent = new Intent(activity, SetBankID_.class);
			intent.putExtra("Intent_TYPE", "INTENT_BINGBANK");
			activity.startActivity(intent);
		} else {
			activity.showMessage("服务器忙,请稍后再试");
		}
	}
};
