/*
 * On a success response, stores the user info in the application and copies the user status, login
 * phone and account id into preferences. It then shows the real name with a masked certificate
 * number. Other codes and error messages are ignored.
 */
package com.cyrovia.activity.account;

import com.cyrovia.MainApplication_;
import com.cyrovia.bean.userInfoBean;

class UserInfoResponseCallback extends com.cyrovia.util.JsonResponseHandler<userInfoBean> {
    final AccoutSetActivity activity;

    UserInfoResponseCallback(AccoutSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(userInfoBean bean) {
        if ("success".equals(bean.getCode())) {
            MainApplication_.getInstance().setUserInfo(bean);
            activity.userPrefs.UserStatus().put(bean.getResult().getUserStatus());
            activity.userPrefs.LoginPhone().put(bean.getResult().getMobile());
            activity.userPrefs.mt4Id().put(bean.getResult().getMt4Id());

            String CertificateNo = bean.getResult().getCertificateNo();
            String RealName = bean.getResult().getRealName();
            // Masking keeps the first 3 and last 4 characters, so an 18-character number shows 3 +
            // "****" + 4. The number must be non-null and at least four characters long.
            activity.nameAuthText.setText("*" +
                    RealName + " " +
                    CertificateNo.substring(0, 3) + "****" + CertificateNo.substring(CertificateNo.length() - 4)
            );
        }
    }

    @Override
    public void onMessage(String message) {
    }
};
