/*
 * Shows the forex account balance, formatted by MoneyFormatter, in the withdraw screen's
 * accountText. It clears balanceLoaded before the request and sets it in prepareResult.
 */
package com.cyrovia.activity.account.forex;

import com.cyrovia.bean.foreign_exchange_accountBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

class WithdrawBalanceCallback extends
		JsonResponseHandler<foreign_exchange_accountBean> {

	final ForexWithDrawActivity activity;

	WithdrawBalanceCallback(ForexWithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(foreign_exchange_accountBean response) {
		if ("success".equals(response.getCode())) {
			activity.accountText.setText(MoneyFormatter.formatAmount(response.getResult()
					.getBalance()));
		} else {
			activity.showToast(response.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showToast(message);
	}

	@Override
	public void beforeRequest() {
		super.beforeRequest();
		activity.balanceLoaded = false;
	}

	@Override
	public void prepareResult() {
		super.prepareResult();
		activity.balanceLoaded = true;
		// trySubmit is called after balanceLoaded is set, so it sees this load as complete; the
		// parent prepareResult runs before both.
		activity.trySubmit();
	}

}
