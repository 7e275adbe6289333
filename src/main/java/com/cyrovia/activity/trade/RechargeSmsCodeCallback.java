/*
 * Handles the SMS verification-code request on the recharge screen: a success code sends empty
 * message 0 to smsCountdown and toasts that the code was sent, another code toasts the server
 * message, and loading is hidden both on progress and in onFinish.
 */
package com.cyrovia.activity.trade;

import com.google.gson.Gson;
import com.cyrovia.bean.BaseBean;
import com.cyrovia.util.TextResponseHandler;

class RechargeSmsCodeCallback extends TextResponseHandler {
    private final RechargeadvanceActiviy activity;

    RechargeSmsCodeCallback(RechargeadvanceActiviy activity1) {
        activity = activity1;
    }

    @Override
    public void onPercent(int percent) {
        activity.hideLoading();
    }

    @Override
    public void onContent(String content) {
        final Gson gson = new Gson();
        BaseBean bean = gson.fromJson(content, BaseBean.class);
        if (bean != null && "success".equals(bean.getCode())) {
            activity.smsCountdown.sendEmptyMessage(0);
            activity.showToast("短信验证码短信已发送，请注意查收");
        } else if (bean != null) {
            activity.showToast(bean.getMessage());
        }
    }

    @Override
    public void onMessage(String msg) {
        activity.showToast("下单失败" + msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
