/*
 * Variant of the send-code callback that tolerates a null result and is silent on transport
 * failure. Its data branches never hide the indicator, which is left to onFinish.
 */
package com.cyrovia.activity.account;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.JsonResponseHandler;

class RegistSendCodeQuietCallback extends JsonResponseHandler<applicationResultBean> {
    final RegistActivity activity;

    RegistSendCodeQuietCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(applicationResultBean result) {
        // A null result skips both branches, so nothing is shown.
        if (result != null && "success".equals(result.getCode())) {
            if ("true".equalsIgnoreCase(result.getResult().toString())) {
                activity.countdownSeconds = 60;
                activity.countdownHandler.sendEmptyMessage(0);
                activity.showToast("验证码已发送");
            } else
                activity.showToast(result.getMessage());
        } else if (result != null) {
            activity.showToast(result.getMessage());
        }
    }

    /**
     * Left empty, so transport failures pass without a message.
     */
    @Override
    public void onMessage(String message) { }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
