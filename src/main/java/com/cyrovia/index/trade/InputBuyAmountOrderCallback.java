/*
 * Handles the order-number response for a buy. On a success code it starts OrderConfirmActivity_
 * with the amount given at construction, the new order number and the activity's product info.
 * When a coupon is selected and its box is checked, that coupon is passed as well. Other codes and
 * transport messages go through showMessage. Loading starts in onStart and is hidden in
 * prepareResult.
 */
package com.cyrovia.index.trade;

import android.content.Intent;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.Logger;

class InputBuyAmountOrderCallback extends JsonResponseHandler<getOrderNoBean> {
	private final InputBuyAmountActivity activity;
	private final double amount;

	InputBuyAmountOrderCallback(InputBuyAmountActivity activity, double amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onStart() {
		super.onStart();

		activity.showLoading();
	}

	@Override
	public void onData(getOrderNoBean bean) {
		if ("success".equals(bean.getCode())) {
			Intent intent = new Intent(activity.getApplicationContext(),
					OrderConfirmActivity_.class);
			intent.putExtra("amount", amount);

			intent.putExtra("orderNo", bean.getResult().getOrderNo());
			intent.putExtra("bean", activity.indexProductInfo);
			// Both checks are needed, because a coupon loaded earlier is left out when its box has
			// been unchecked.
			if (activity.selectedCoupon != null
					&& activity.couponCheck.isChecked()) {
				intent.putExtra("mSelectedCouponBean", activity.selectedCoupon);
			}
			activity.startActivity(intent);
			Logger.log(activity.simpleName, "sendSuccess: " + amount + "-----" + bean.getResult().getOrderNo());
		} else {
			activity.showMessage(bean.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showMessage(message);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		Logger.log(activity.simpleName, "--------sendSuccess");

	}

	@Override
	public void prepareResult() {
		super.prepareResult();
		activity.hideLoading();
	}
}
