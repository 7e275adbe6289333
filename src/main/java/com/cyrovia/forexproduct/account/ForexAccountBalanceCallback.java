/*
 * Applies the forex account balance response by storing the five account figures on
 * ForexAccountActivity and showing them. When the request finishes, it starts the positions
 * request, so balance and positions load one after the other.
 */
package com.cyrovia.forexproduct.account;

import com.cyrovia.bean.foreign_exchange_accountBean;
import com.cyrovia.util.JsonResponseHandler;

class ForexAccountBalanceCallback extends
		JsonResponseHandler<foreign_exchange_accountBean> {
	final ForexAccountActivity activity;

	ForexAccountBalanceCallback(ForexAccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onData(foreign_exchange_accountBean result) {
		if ("success".equals(result.getCode())) {
			activity.balance = result.getResult().getBalance();
			activity.equity = result.getResult().getEquity();
			activity.margin = result.getResult().getMargin();
			activity.marginFree = result.getResult().getMargin_free();
			activity.marginLevel = result.getResult().getMargin_level();
			// Margin level is passed divided by 100, so a reported 250 reaches showAccountInfo as
			// 2.5.
			activity.showAccountInfo(activity.balance, activity.equity,
					activity.margin, activity.marginFree,
					activity.marginLevel / 100d);
		} else {
			activity.showMessage(result.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showToast(message);
		activity.stopRefreshing();
	}

	@Override
	public void onFinish() {
		// loadPositions is called before the base class's finish handling runs.
		activity.loadPositions();
		super.onFinish();
	}
}
