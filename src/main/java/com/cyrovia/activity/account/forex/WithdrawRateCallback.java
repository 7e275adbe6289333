/*
 * Fetches the withdraw exchange rate and shows it in titleText, formatted by MoneyFormatter.format
 * with 5. Its beforeRequest also shows loading and starts the limit and fee loads.
 */
package com.cyrovia.activity.account.forex;

import com.cyrovia.bean.forex.getWithdrawRate;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

class WithdrawRateCallback extends JsonResponseHandler<getWithdrawRate> {

	final ForexWithDrawActivity activity;

	WithdrawRateCallback(ForexWithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeRequest() {
		super.beforeRequest();
		activity.showLoading();
		// accountLoaded stays false until this request's prepareResult sets it, which then calls
		// trySubmit.
		activity.accountLoaded = false;
		activity.loadWithdrawLimit();
		activity.loadFee();
	}

	@Override
	public void onData(getWithdrawRate response) {
		if ("success".equals(response.getCode())) {
			double value = response.getResult();
			activity.titleText
					.setText("出金汇率:"+ MoneyFormatter.format(value, 5));
		} else {
			activity.showMessage(response.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showMessage(message);
	}

	@Override
	public void prepareResult() {
		activity.accountLoaded = true;
		activity.trySubmit();
		super.prepareResult();
	}

}
