/*
 * Handles the response to an order submit on the confirm screen. On a success code it first checks
 * whether the H5 bridge title is H5_PURCHASEPRODUCT; if so, it hands the order number to the
 * bridge and calls that handler. It then toasts success, opens SuccessActivity_ with a
 * SuccessInfoBean carrying an IndexBuyEvent, and finishes the confirm screen. Other codes show the
 * server message in a dialog; transport failures show a fixed toast.
 */
package com.cyrovia.index.trade;

import android.content.Intent;

import com.cyrovia.activity.trade.SuccessActivity_;
import com.cyrovia.bean.BaseBean;
import com.cyrovia.bean.SuccessInfoBean;
import com.cyrovia.bean.depositBean;
import com.cyrovia.eventbus.IndexBuyEvent;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.webview.H5BridgeManager;

class OrderConfirmSubmitCallback extends JsonResponseHandler<BaseBean> {
	final OrderConfirmActivity activity;

	OrderConfirmSubmitCallback(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(BaseBean bean) {
		if ("success".equals(bean.getCode())) {
			// The bridge is only notified when its current title matches this purchase handler,
			// and the success screen opens in either case.
			if("H5_PURCHASEPRODUCT".equals(H5BridgeManager.getInstance().getTitle())) {
				depositBean payment = new depositBean();
				payment.setOrderNo(activity.orderNo);
				H5BridgeManager.getInstance().setData(payment);
				H5BridgeManager.getInstance().callH5Handler("H5_PURCHASEPRODUCT");
			}
			activity.showToast("交易成功！");

			SuccessInfoBean info = new SuccessInfoBean();
			info.setMsg("申购成功");
			info.setSmscontent("您的申购订单已提交成功，请查看您的指数大师持仓。");
			info.setEventObject(new IndexBuyEvent(true));
			Intent intent = new Intent(activity.getApplicationContext(), SuccessActivity_.class);
			intent.putExtra("successInfoBean", info);
			activity.startActivity(intent);
			// Finishing removes the confirm screen from the back stack, so going back from the
			// success screen does not return to it.
			activity.finish();
		} else {
			activity.showMessageWithCallback(bean.getMessage(), new OrderConfirmDialogCallback(this));
		}
	}

	@Override
	public void onMessage(String message) {
		activity.showToast("交易失败");
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void prepareResult() {
		super.prepareResult();
		// Loading is hidden in prepareResult rather than in onFinish.
		activity.hideLoading();
	}
}
