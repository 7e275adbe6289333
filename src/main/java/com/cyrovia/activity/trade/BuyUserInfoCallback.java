/*
 * On a successful user-info response, saves the user's status, user name and mt4Id into the
 * activity's session manager and then loads the agreement for the returned user id; otherwise
 * shows the server message, and transport failures become a toast.
 */
package com.cyrovia.activity.trade;

import com.cyrovia.bean.userInfoBean;
import com.cyrovia.util.JsonResponseHandler;

class BuyUserInfoCallback extends JsonResponseHandler<userInfoBean> {
    final private BuyActivity activity;

    BuyUserInfoCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(userInfoBean userInfoBean) {
        if ("success".equals(userInfoBean.getCode())) {
            activity.sessionManager.UserStatus().put(userInfoBean.getResult().getUserStatus());
            // The user name is what gets stored as the login phone.
            activity.sessionManager.LoginPhone().put(userInfoBean.getResult().getUserName());
            activity.sessionManager.mt4Id().put(userInfoBean.getResult().getMt4Id());

            activity.loadAgreement(userInfoBean.getResult().getUserId());
        } else {
            activity.showMessage(userInfoBean.getMessage());
        }
    }

    @Override
    public void onMessage(String msg) {
        activity.showToast(msg);
    }
}
