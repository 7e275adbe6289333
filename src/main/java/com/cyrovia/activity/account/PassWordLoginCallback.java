/*
 * Handles the password-login response for PassWordActivity. A "fail" code shows the server
 * message. On "success" it may reset stored state for the other-account flow, then saves the login
 * state, phone, user key and secret in one edit. It then calls requestLogin with the prefs for the
 * next step. Transport errors show a login-failure text followed by the message.
 */
package com.cyrovia.activity.account;

import com.google.gson.Gson;
import com.cyrovia.bean.loginResultBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;

/**
 * 密码登陆回调
 */
class PassWordLoginCallback extends TextResponseHandler {
    final PassWordActivity activity;

    PassWordLoginCallback(PassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPercent(int percent) { }

    @Override
    public void onContent(String content) {
        // Logs the raw response body under the activity's log tag.
        Logger.log(activity.logTag, "responseContent>>" + content.toString());
        Gson gson = new Gson();
        loginResultBean loginResultBean = gson.fromJson(content, com.cyrovia.bean.loginResultBean.class);

        // Codes are compared ignoring case; a code that is neither "fail" nor "success" leaves the
        // screen unchanged.
        if (loginResultBean.getCode().toString().equalsIgnoreCase("fail")) {
            activity.showMessage(loginResultBean.getMessage());
        } else if (loginResultBean.getCode().toString().equalsIgnoreCase("success")) {
            activity.showToast("登陆成功");
            if ("String_Use_other_login".equals(activity.intentType)){
                // Only in the "String_Use_other_login" flow is the previous preference state
                // cleared before the new credentials are written.
                activity.resetPrefState();
            }
            // All four values go in one edit applied before requestLogin, so that call reads the
            // new credentials from prefs.
            activity.prefs.edit().LoginState().put(true)
                        .LoginPhone().put(activity.telephone)
                        .Userkey().put(loginResultBean.getResult().getUserKey())
                        .UserSecret().put(loginResultBean.getResult().getUserSecret())
                        .apply();

            activity.requestLogin(activity.prefs);
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showMessage("登录失败  " + message);
    }
}
