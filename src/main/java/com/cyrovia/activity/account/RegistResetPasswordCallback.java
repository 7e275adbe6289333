/*
 * Handles the password-reset response. The loading indicator is shown in onStart and hidden in
 * onFinish. A result of "true" in any letter case shows a success toast and continues to
 * verifyMessageCode with the activity's phone and password. Any other or null result shows a
 * failure toast carrying either the result or the server message.
 */
package com.cyrovia.activity.account;

import com.cyrovia.bean.applicationResultBean;
import com.cyrovia.util.JsonResponseHandler;

class RegistResetPasswordCallback extends JsonResponseHandler<applicationResultBean> {
    final RegistActivity activity;

    RegistResetPasswordCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onData(applicationResultBean applicationResult) {
        // Only the result is checked here; the response code is not consulted.
        if (applicationResult.getResult() != null){
            if (applicationResult.getResult().toString().equalsIgnoreCase("true")) {
                activity.showToast("重新设置密码成功");
                activity.verifyMessageCode(activity.phone, activity.password);
            } else {
                activity.showToast("重新设置密码失败："+"  " + applicationResult.getResult());
            }
        }else{
            activity.showToast("重新设置密码失败" + applicationResult.getMessage());
        }

    }

    @Override
    public void onMessage(String message) { }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
