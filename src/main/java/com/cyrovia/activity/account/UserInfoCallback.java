/*
 * Handles the user info reply for the bank card list. On a success code it stores the data in the
 * application and copies user status, login phone and mt4Id into the session manager. onFinish
 * asks the activity to refresh after binding, and the stored status later decides where an
 * add-card tap leads.
 */
package com.cyrovia.activity.account;

import com.cyrovia.MainApplication_;
import com.cyrovia.bean.userInfoBean;
import com.cyrovia.util.JsonResponseHandler;

class UserInfoCallback extends JsonResponseHandler<userInfoBean> {

	final MangeBankCardList activity;

	UserInfoCallback(MangeBankCardList activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// 刷新列表

		activity.refreshAfterBind();

	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void onData(userInfoBean data) {

		if ("success".equals(data.getCode())) {

			MainApplication_.getInstance().setUserInfo(data);
			activity.sessionManager.UserStatus().put(
					data.getResult().getUserStatus());
			activity.sessionManager.LoginPhone().put(
					data.getResult().getUserName());
			activity.sessionManager.mt4Id().put(
					data.getResult().getMt4Id());

		}
	}

}
