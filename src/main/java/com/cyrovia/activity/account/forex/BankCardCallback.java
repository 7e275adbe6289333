/*
 * Fills the withdraw screen's bank name, address and card number fields from the user's card
 * lookup. It also clears limitLoaded before the request and sets it again in prepareResult, then
 * calls the activity's trySubmit.
 */
package com.cyrovia.activity.account.forex;

import com.cyrovia.bean.Check_user_cardBean;
import com.cyrovia.util.JsonResponseHandler;

class BankCardCallback extends JsonResponseHandler<Check_user_cardBean> {

	final ForexWithDrawActivity activity;

	BankCardCallback(ForexWithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(Check_user_cardBean response) {
		// A success code with a null result falls to the toast branch, so the three fields keep
		// whatever they already held.
		if ("success".equals(response.getCode()) && response.getResult() != null) {
			// 获取用户银行卡信息
			activity.bankNameInput.setText(response.getResult()
					.getBank_name()); // 银行名称
			activity.bankAddressInput.setText(response.getResult()
					.getBank_addr()); // 银行地址
			activity.cardNumberInput.setText(response.getResult().getCard()); // 银行卡账号
		} else {
			activity.showToast(response.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void prepareResult() {
		activity.limitLoaded = true;
		activity.trySubmit();
	}

	@Override
	public void beforeRequest() {
		activity.limitLoaded = false;
	}

}
