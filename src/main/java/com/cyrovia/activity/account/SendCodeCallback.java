/*
 * Response handler for the change-mobile send-code request. A non-null response whose code is
 * "success" and whose result is "true" sets countdown to 60, posts empty message 0 to
 * countdownHandler and shows a sent toast. Any other non-null response shows its server message.
 */
package com.cyrovia.activity.account;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.JsonResponseHandler;

class SendCodeCallback extends JsonResponseHandler<applicationResultBean> {
    final ChangeMobileAcitivity activity;

    SendCodeCallback(ChangeMobileAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(applicationResultBean response) {
        // A null response gets no toast or message.
        if (response != null) {
            if (response.getCode().equals("success")
                    && response.getResult().equals("true")) {
                //启动倒计时
                activity.countdown = 60;
                activity.countdownHandler.sendEmptyMessage(0);
                activity.showToast("验证码已发送成功，请注意查收。");
            } else {
                activity.showMessage(response.getMessage());
            }
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showToast("验证码已发送成功，请注意查收。");
    }
}
