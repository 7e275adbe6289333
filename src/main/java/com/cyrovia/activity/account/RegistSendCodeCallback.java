/*
 * Handles sending a verification code. A success code with result "true" resets the countdown to
 * 60 seconds, starts countdownHandler and shows a confirmation toast. Otherwise it shows the
 * server message, and a transport failure shows a send-failed toast with the message.
 */
package com.cyrovia.activity.account;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.JsonResponseHandler;

class RegistSendCodeCallback extends JsonResponseHandler<applicationResultBean> {
    final RegistActivity activity;

    RegistSendCodeCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(applicationResultBean result) {
        if ("success".equals(result.getCode())) {
            if ("true".equalsIgnoreCase(result.getResult().toString())) {
                // countdownSeconds is set before the empty message is sent, so the handler reads
                // the fresh value.
                activity.countdownSeconds = 60;
                activity.countdownHandler.sendEmptyMessage(0);
                activity.showToast("验证码已发送");
            } else
                activity.showToast(result.getMessage());
        } else{
            activity.showToast(result.getMessage());
            // Hidden here as well as in onFinish.
            activity.hideLoading();
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showToast("验证码发送失败" + message);
        activity.hideLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
