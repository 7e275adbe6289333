/*
 * Handles the login that follows a successful registration in RegistActivity. On success it saves
 * the login state, phone, user key and secret, then branches on intentType. The H5 registration
 * flow notifies H5BridgeManager and closes, the product-detail flow just closes, and any other
 * flow brings MainActivity_ forward and closes the lock-password screen. A "fail" code shows the
 * server message, and malformed JSON is caught and printed.
 */
package com.cyrovia.activity.account;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrovia.LockPasswordLoginActivity_;
import com.cyrovia.MainActivity_;
import com.cyrovia.R;
import com.cyrovia.bean.loginResultBean;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TextResponseHandler;
import com.cyrovia.webview.H5BridgeManager;

class RegistLoginCallback extends TextResponseHandler {
    final RegistActivity activity;
    final String telphone;

    RegistLoginCallback(RegistActivity activity, String telphone) {
        this.activity = activity;
        this.telphone = telphone;
    }

    @Override
    public void onPercent(int percent) {
        // Any progress report hides the indicator.
        activity.hideLoading();
    }

    @Override
    public void onContent(String content) {
        Logger.log(activity.tag, "responseContent>>" + content.toString());
        // The indicator is hidden before parsing so it disappears whichever branch follows.
        activity.hideLoading();
        Gson gson = new Gson();
        // Only JsonSyntaxException is caught, so a malformed body just prints a stack trace and
        // leaves the screen as it is.
        try {
            loginResultBean loginResultBean = gson.fromJson(content, com.cyrovia.bean.loginResultBean.class);
            if (loginResultBean.getCode().toString().equalsIgnoreCase("fail")) {
                activity.showToast(loginResultBean.getMessage().toString());
            } else if (loginResultBean.getCode().toString().equalsIgnoreCase("success")) {
                // The credentials are stored under the phone number passed into this callback, not
                // one read from the activity.
                activity.prefs.edit().LoginState().put(true)
                            .LoginPhone().put(telphone)
                            .Userkey().put(loginResultBean.getResult().getUserKey())
                            .UserSecret().put(loginResultBean.getResult().getUserSecret())
                            .apply();

                if ("H5_REGISTERANDLOGIN".equals(activity.intentType)){
                    // The title is set before the handler is called with the same name.
                    H5BridgeManager.getInstance().setTitle("H5_REGISTER");
                    H5BridgeManager.getInstance().callH5Handler("H5_REGISTER");
                    activity.finishAll();
                }else if ("String_Production_Detail".equals(activity.intentType)) {
                    activity.finishAll();
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            MainActivity_.class);
                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
                    // MainActivity_ on the back stack.
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    // The static instance is non-null only while the lock-password screen exists,
                    // so it is finished only in that case.
                    if (LockPasswordLoginActivity_.instance != null) {
                        LockPasswordLoginActivity_.instance.finish();
                    }
                    activity.finishAll();
                    // The transition is overridden after finishing so the close uses the slide-in
                    // and slide-out animations.
                    activity.overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        activity.showToast(message);
        activity.hideLoading();
    }
}
