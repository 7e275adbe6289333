/*
 * First step of an add-deposit submission. onStart shows the loading indicator. A "success"
 * response stores the order number in the activity's saleId and then calls submitDeposit. Any
 * failure hides the indicator and shows a message.
 */
package com.cyrovia.index.trade;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;
import com.cyrovia.util.Logger;

class OrderNoCallback extends JsonResponseHandler<getOrderNoBean> {

    final AddDepositActivity activity;


    OrderNoCallback(AddDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }


    @Override
    public void onData(getOrderNoBean data) {
        if ("success".equals(data.getCode())) {
            activity.saleId = data.getResult().getOrderNo();
            Logger.log(activity.tag, "orderNo>>>" + activity.saleId);
            // saleId is assigned just before this call, and the loading indicator is left up while
            // the submit request runs.
            activity.submitDeposit();
        } else {
            activity.showMessage("获取订单号失败，请重试。");
            activity.hideLoading();
        }
    }

    @Override
    public void onMessage(String message) {
        activity.hideLoading();
        activity.showMessage("网络请求失败，请重试。");
    }
}
