/*
 * Reports the outcome of a withdraw request. On success it shows a long toast and opens
 * ExtractSuccessActivity_; otherwise it shows the server message. prepareResult hides the loading
 * indicator.
 */
package com.cyrovia.activity.account.forex;

import android.content.Intent;
import android.widget.Toast;

import com.cyrovia.activity.trade.ExtractSuccessActivity_;
import com.cyrovia.bean.ForexWithDrawBean;
import com.cyrovia.util.JsonResponseHandler;

class WithdrawResultCallback extends
		JsonResponseHandler<ForexWithDrawBean> {

	final ForexWithDrawActivity activity;

	WithdrawResultCallback(ForexWithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(ForexWithDrawBean response) {
		if ("success".equals(response.getCode())) {
			Toast.makeText(activity.getApplicationContext(), "提现成功",
					Toast.LENGTH_LONG).show();
			Intent intent = new Intent(activity.getApplicationContext(),
					ExtractSuccessActivity_.class);
			// This activity is not finished here, so it remains beneath the success screen.
			activity.startActivity(intent);
		} else {
			activity.showMessage(response.getMessage());
		}

	}

	@Override
	public void onMessage(String message) {
		activity.showToast(message);
	}

	@Override
	public void prepareResult() {
		super.prepareResult();
		activity.hideLoading();
	}

}
