/*
 * Receives the user-info response after a password login. It stores the user in MainApplication_
 * and copies status and mt4Id into prefs as integers before letting the activity navigate on.
 */
package com.cyrovia.activity.account;

import com.cyrovia.MainApplication_;
import com.cyrovia.bean.userInfoBean;
import com.cyrovia.util.AppPrefs;
import com.cyrovia.util.JsonResponseHandler;

class PassWordUserInfoCallback extends JsonResponseHandler<userInfoBean> {

    final PassWordActivity activity;
    final AppPrefs prefs;

    PassWordUserInfoCallback(PassWordActivity activity, AppPrefs prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onData(userInfoBean user) {
        // A non-success code stores nothing, does not navigate and shows no message.
        if ("success".equals(user.getCode())) {
            MainApplication_.getInstance().setUserInfo(user);
            prefs.UserStatus().put(Integer.valueOf(user.getResult().getUserStatus()));
            prefs.mt4Id().put(Integer.valueOf(user.getResult().getMt4Id()));
            // Navigation runs only after the application and prefs hold the new user data.
            activity.navigateAfterLogin();
        }
    }

    @Override
    public void onMessage(String message) {
        // Any transport failure is reported as a network error.
        activity.showNetworkError();
    }
}
