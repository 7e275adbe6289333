/*
 * Handles the reply to submitting a recharge order. On success it resets the activity's poll
 * counter and starts status queries for orderNo; otherwise it reports the message and hides the
 * loading indicator shown in onStart.
 */
package com.cyrovia.activity.account.forex;

import com.cyrovia.bean.BaseBean;
import com.cyrovia.util.JsonResponseHandler;

class ConfirmOrderCallback extends JsonResponseHandler<BaseBean> {

	final ForexRechargeConfirmActiivty activity;
	final String orderNo;

	ConfirmOrderCallback(ForexRechargeConfirmActiivty activity, String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
	}

	@Override
	public void onData(BaseBean response) {
		if ("success".equals(response.code)) {
			// Reset before queryOrderStatus, so polling for this order counts from zero.
			activity.pollCount = 0;
			activity.showToast("订单提交成功,返回结果查询中");
			activity.queryOrderStatus(orderNo);
		} else {
			activity.showMessage(response.getMessage());
			activity.hideLoading();
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showToast(message);
		activity.hideLoading();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

}
