/*
 * Handles the user-info response. On a success code it saves the user status, login phone and
 * mt4Id in the activity's sessionManager, then calls requestBuy with the user id. Otherwise it
 * shows the server message.
 */
package com.cyrovia.index.trade;

import com.cyrovia.bean.userInfoBean;
import com.cyrovia.util.JsonResponseHandler;

class InputBuyAmountUserInfoCallback extends JsonResponseHandler<userInfoBean> {
	private final InputBuyAmountActivity activity;

	InputBuyAmountUserInfoCallback(InputBuyAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(userInfoBean bean) {
		if ("success".equals(bean.getCode())) {
			activity.sessionManager.UserStatus().put(
					bean.getResult().getUserStatus());
			activity.sessionManager.LoginPhone().put(
					bean.getResult().getUserName());
			activity.sessionManager.mt4Id().put(
					bean.getResult().getMt4Id());

			activity.requestBuy(bean.getResult().getUserId());
		} else {
			activity.showMessage(bean.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showToast(message);
	}

	@Override
	public void onFinish() {
		super.onFinish();

		// Placed in onFinish after the parent's handling, so loadProductLimit runs each time
		// onFinish is called, whether or not the request succeeded.
		activity.loadProductLimit();
	}
}
