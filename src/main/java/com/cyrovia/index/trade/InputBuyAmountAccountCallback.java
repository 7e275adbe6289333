/*
 * Handles the text response of an account request for the buy-amount screen. It parses the body
 * with Gson and, on a success code, shows the formatted usable amount and stores it as the
 * activity's balance. Loading shows on start and hides on finish.
 */
package com.cyrovia.index.trade;

import com.google.gson.Gson;
import com.cyrovia.bean.getAccountBean;
import com.cyrovia.util.MoneyFormatter;
import com.cyrovia.util.TextResponseHandler;

class InputBuyAmountAccountCallback extends TextResponseHandler {
	private final InputBuyAmountActivity activity;

	InputBuyAmountAccountCallback(InputBuyAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPercent(int percent) {

	}

	@Override
	public void onContent(String content) {
		Gson gson = new Gson();
		getAccountBean b = gson.fromJson(content, getAccountBean.class);
		// Any other code leaves both the balance field and its text unchanged.
		if ("success".equals(b.getCode())) {
			activity.balanceText
					.setText(MoneyFormatter.format(b.getResult().getUsableAmount()));
			activity.balance = b.getResult().getUsableAmount();
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showMessage(message);
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}
}
