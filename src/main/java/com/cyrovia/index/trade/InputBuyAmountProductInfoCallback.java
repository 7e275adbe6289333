/*
 * Loads the product info for the buy-amount screen. It parses the text body with Gson into the
 * activity's indexProductInfo. On a success code it sets the title to the product name and calls
 * applyProductInfo; otherwise it shows the server message.
 */
package com.cyrovia.index.trade;

import com.google.gson.Gson;
import com.cyrovia.bean.getIndexProductInfoBean;
import com.cyrovia.util.TextResponseHandler;

class InputBuyAmountProductInfoCallback extends TextResponseHandler {
	private final InputBuyAmountActivity activity;

	InputBuyAmountProductInfoCallback(InputBuyAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onPercent(int percent) {
		activity.hideLoading();
	}

	@Override
	public void onContent(String content) {
		Gson gson = new Gson();
		// The field is assigned before the code check, so it holds the parsed bean even when the
		// code is not success.
		activity.indexProductInfo = gson.fromJson(content, getIndexProductInfoBean.class);
		if ("success".equals(activity.indexProductInfo.getCode())) {
			activity.setTitleText(activity.indexProductInfo.getResult().getProductName());
			activity.applyProductInfo();
		} else {
			activity.showMessage(activity.indexProductInfo.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
		// The incoming message is ignored and the same fixed text is always shown.
		activity.showMessage("数据加载失败");
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
		super.onFinish();
	}
}
