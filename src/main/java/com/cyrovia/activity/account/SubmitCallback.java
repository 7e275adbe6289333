/*
 * Response handler for the change-mobile submit request. beforeRequest shows the loading indicator
 * and prepareResult hides it. onData closes the activity when code is "success" and result is
 * "true", and otherwise shows the server message.
 */
package com.cyrovia.activity.account;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.JsonResponseHandler;

class SubmitCallback extends JsonResponseHandler<applicationResultBean> {
    final ChangeMobileAcitivity activity;

    SubmitCallback(ChangeMobileAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeRequest() {
        activity.showLoading();
    }

    @Override
    public void onData(applicationResultBean response) {
        if (response != null) {
            if (response.getCode().equals("success")
                    && response.getResult().equals("true")) {
                activity.finish();
            } else {
                activity.showMessage(response.getMessage());
            }
        }
    }

    @Override
    public void onMessage(String message) {
        // The incoming message is not shown; a fixed network-failure text is used instead.
        activity.showMessage("网络连接失败！");
    }

    @Override
    public void prepareResult() {
        activity.hideLoading();
    }
}
