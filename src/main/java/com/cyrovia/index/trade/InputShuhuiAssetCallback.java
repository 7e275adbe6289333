/*
 * Works out how many shares can be redeemed from an asset-list response. On a success code it
 * appends the assets to the activity's results and sets maxAmount to usable minus frozen share for
 * the entry matching productId. A missing or negative result is clamped to zero. The value is then
 * shown as the input hint and in the usable-amount view.
 */
package com.cyrovia.index.trade;

import com.cyrovia.bean.getAllIndexAssetBean;
import com.cyrovia.util.DecimalMath;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.MoneyFormatter;

class InputShuhuiAssetCallback extends JsonResponseHandler<getAllIndexAssetBean> {
	final private InputShuhuiActivty activity;

	InputShuhuiAssetCallback(InputShuhuiActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onData(getAllIndexAssetBean bean) {
		if ("success".equals(bean.getCode())) {
			activity.results.addAll(bean.getResult());

			// The loop scans the whole results list, including entries appended by earlier
			// responses, and the last matching entry wins.
			for (int i = 0; i < activity.results.size(); i++) {
				if (activity.productId.equals(activity.results.get(i).getProductId())) {
					activity.maxAmount = DecimalMath.subtract2(activity.results.get(i).getUsableShare(), activity.results.get(i).getFreezeShare());
				}
			}

			// Example: usable 3 and frozen 5 give -2, which is shown as 0.
			if (activity.maxAmount == null || activity.maxAmount < 0) {
				activity.maxAmount = 0.00;
			}

			activity.amountInput.setHint("最多" + MoneyFormatter.format(activity.maxAmount) + "份");
			activity.usableAmountView.setText(String.valueOf(MoneyFormatter.format(activity.maxAmount) + "份"));
		} else {
			activity.showMessage(bean.getMessage());
		}
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideLoading();
	}
}
