/*
 * Creates the recharge order before the SMS step: onStart shows loading, and a success stores the
 * order number in both orderNo and rechargeBean, then requests the SMS code.
 */
package com.cyrovia.activity.trade;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class RechargeOrderCallback2 extends JsonResponseHandler<getOrderNoBean> {
    private final RechargeadvanceActiviy activity;

    RechargeOrderCallback2(RechargeadvanceActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onData(getOrderNoBean getOrderNoBean1) {
        if ("success".equals(getOrderNoBean1.getCode())) {
            activity.orderNo = getOrderNoBean1.getResult().getOrderNo();

            // rechargeBean carries the order number, so RechargePaymentCallback hands it to
            // FailActivity_ on a failed payment.
            activity.rechargeBean.setOrderNo(activity.orderNo);
            activity.requestSmsCode();

        } else {
            activity.showMessage(getOrderNoBean1.getMessage());
            activity.hideLoading();
        }
    }

    @Override
    public void onMessage(String msg) {
        // A transport failure only hides loading and shows no message.
        activity.hideLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }
}
