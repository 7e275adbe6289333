/*
 * On receiving a withdraw order number, reads the card, bank, amount and password fields from the
 * activity and passes them with the number to requestWithdraw. On failure it shows the message and
 * hides the loading shown in onStart.
 */
package com.cyrovia.activity.account.forex;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class WithdrawOrderCallback extends JsonResponseHandler<getOrderNoBean> {

	final ForexWithDrawActivity activity;

	WithdrawOrderCallback(ForexWithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(getOrderNoBean response) {
		if ("success".equals(response.getCode())) {
			String orderNo = response.getResult().getOrderNo();
			String cardNumber = activity.cardNumberInput.getText().toString();
			String bankName = activity.bankNameInput.getText().toString();
			String bankAddress = activity.bankAddressInput.getText().toString();
			String money = activity.amountInput.getText().toString();
			// The password field's text is kept in the activity's bankAccount field and is also
			// passed as the last argument.
			activity.bankAccount = activity.passwordInput.getText().toString();
			activity.requestWithdraw(orderNo, cardNumber, bankName,
					bankAddress, money, activity.bankAccount);
		} else {
			activity.showMessage(response.getMessage());
			activity.hideLoading();
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showMessage(message);
		activity.hideLoading();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

}
