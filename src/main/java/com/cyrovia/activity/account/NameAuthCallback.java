/*
 * Handles the reply to the name identification request. onContent parses the body into
 * applicationResult on the activity, and onPercent acts on whatever was last stored there, so it
 * relies on that parse having run first. A success code stores user status 3 and marks the app as
 * logged in. A fail code only shows the server's message.
 */
package com.cyrovia.activity.account;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrovia.MainApplication_;
import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.eventbus.TextEvent;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

import org.greenrobot.eventbus.EventBus;

class NameAuthCallback extends TextResponseHandler {

	final NameidentificationAty activity;

	NameAuthCallback(NameidentificationAty aty) {
		activity = aty;
	}

	@Override
	public void onPercent(int percent) {

		activity.hideLoading();
		if (activity.applicationResult != null) {
			if ("success".equals(activity.applicationResult.getCode())) {
				// Status 3 is the value BankCardAddClickListener routes to bank card entry, so the
				// next add-card tap skips identification.
				activity.prefs.UserStatus().put(3);

				// 更新登录状态
				MainApplication_.getInstance().setLoggedIn(true);
				// INTENT_NAMEAUTH posts an event and closes; INTENT_BINGBANK goes to card entry
				// and passes the same type on; any other value, null included, goes to card entry
				// without that extra.
				if ("INTENT_NAMEAUTH".equals(activity.intentType)) {
					EventBus.getDefault().post(new TextEvent("intent_type"));
					activity.finish();
				} else if ("INTENT_BINGBANK".equals(activity.intentType)) {
					activity.showToast("实名认证成功,再需一步你就可以成功了");
					Intent intent = new Intent(
							activity.getApplicationContext(),
							SetBankID_.class);
					intent.putExtra("Intent_TYPE", "INTENT_BINGBANK");
					activity.startActivity(intent);
					activity.finish();

				} else {
					Toast.makeText(activity.getApplicationContext(), "实名认证成功",
							Toast.LENGTH_LONG).show();
					Intent intent = new Intent(
							activity.getApplicationContext(),
							SetBankID_.class);
					activity.startActivity(intent);
					activity.finish();

				}

			} else if ("fail".equals(activity.applicationResult.getCode())) {
				Toast.makeText(activity.getApplicationContext(),
						activity.applicationResult.getMessage(),
						Toast.LENGTH_LONG).show();
			}

		}

	}

	@Override
	public void onContent(String content) {
		Logger.log(activity.logTag, "sendSuccess  responseContent>>>"
				+ content.toString());
		Gson gson = new Gson();
		activity.applicationResult = gson.fromJson(
				content, applicationResultBean.class);

	}

	@Override
	public void onMessage(String message) {
		Logger.log(activity.logTag, "sendFailure responseContent>>>"
				+ message.toString());
		activity.showToast(message);

		activity.hideLoading();
	}

}
