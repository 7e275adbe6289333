/*
 * Turns a new recharge order number into a ForexDepositBean.DataEntity and opens the confirm
 * screen with it as the mDataEntity extra. It shows loading in onStart and hides it in
 * prepareResult.
 */
package com.cyrovia.activity.account.forex;

import android.content.Intent;

import com.cyrovia.bean.ForexDepositBean;
import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class RechargeOrderCallback extends JsonResponseHandler<getOrderNoBean> {

	final ForexRechargeActivity activity;
	/**
	 * The USD amount for the order is fixed when the callback is built. The RMB amount and the
	 * rate are instead read from the activity when the reply arrives.
	 */
	final double amount;

	RechargeOrderCallback(ForexRechargeActivity activity, double amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onData(getOrderNoBean response) {
		// On a failure code the user stays on this screen and sees the server's message.
		if ("success".equals(response.getCode())) {
			ForexDepositBean.DataEntity deposit = new ForexDepositBean.DataEntity();
			deposit.setOrder_no(response.getResult().getOrderNo());
			deposit.setRmb_amount(String.valueOf(activity.rmbAmount));
			deposit.setUsd_rate(String.valueOf(activity.exchangeRate));
			deposit.setUsd_amount(String.valueOf(amount));
			Intent intent = new Intent(activity,
					ForexRechargeConfirmActiivty_.class);
			intent.putExtra("mDataEntity", deposit);
			activity.startActivity(intent);
		} else {
			activity.showMessage(response.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showMessage(message);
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

	@Override
	public void prepareResult() {
		super.prepareResult();
		activity.hideLoading();
	}

}
