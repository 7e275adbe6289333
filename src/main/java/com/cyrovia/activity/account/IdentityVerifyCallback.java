/*
 * Handles the identity-verification response for the mobile-change flow. Loading is shown before
 * the request and hidden when the result arrives. A non-success code or an error message shows a
 * failure message. On success the returned user info is stored in the application, and the
 * change-mobile screen opens only if the stored name and certificate number match what the user
 * typed.
 */
package com.cyrovia.activity.account;

import android.content.Intent;

import com.cyrovia.MainApplication_;
import com.cyrovia.bean.userInfoBean;

class IdentityVerifyCallback extends com.cyrovia.util.JsonResponseHandler<userInfoBean> {
    final ChangMobileAuthActivity activity;

    IdentityVerifyCallback(ChangMobileAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(userInfoBean bean) {
        if (!"success".equals(bean.getCode())) {
            activity.showMessage("身份认证失败");
            return;
        }
        MainApplication_.getInstance().setUserInfo(bean);
        // Compares against the info just stored. A success code whose name or number differ from
        // the input ends here with no message and no navigation.
        if(activity.realName.equals(MainApplication_.getInstance().getUserInfo().getResult().getRealName())&&activity.certificateNo.equals(MainApplication_.getInstance().getUserInfo().getResult().getCertificateNo())){
            activity.showToast("身份认证成功");
            Intent intent = new Intent(activity.getApplicationContext(), ChangeMobileAcitivity_.class);
            intent.putExtra("realName", activity.realName);
            intent.putExtra("certificateType", activity.certificateType);
            // The name, certificate type and number are handed on as extras, and the current
            // screen is finished so back does not return to it.
            intent.putExtra("certificateNo", activity.certificateNo);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showMessage("身份认证失败");
    }
    @Override
    public void beforeRequest() {
        activity.showLoading();
    }

    @Override
    public void prepareResult() {
        activity.hideLoading();
    }
};
