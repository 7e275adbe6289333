/*
 * Response handler for FailActivity's order-number request. It shows loading on start, then either
 * stores the number and moves on to the recharge status, or shows a retry message.
 */
package com.cyrovia.activity.trade;

import com.cyrovia.bean.getOrderNoBean;
import com.cyrovia.util.JsonResponseHandler;

class OrderNoCallback2 extends JsonResponseHandler<getOrderNoBean> {

    final FailActivity activity;

    OrderNoCallback2(FailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onData(getOrderNoBean response) {
        if ("success".equals(response.getCode())) {
            // The new order number is written into FailActivity's shared rechargeBean, which
            // RechargeCallback later reads back into the result intent.
            activity.rechargeBean.setOrderNo(response.getResult().getOrderNo());
            // Loading stays visible on this branch and is not hidden here, because
            // loadRechargeStatus carries the flow on.
            activity.loadRechargeStatus();
        } else {
            activity.showMessage("获取订单号失败，请重试。");
            activity.hideLoading();
        }
    }

    @Override
    public void onMessage(String message) {
        // Only hides loading; the message text is not shown to the user.
        activity.hideLoading();
    }
}
