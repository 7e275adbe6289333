/*
 * Handles the user-info reply sent by automatic login at startup, and updates the stored login
 * state from the reply's code.
 */
package com.cyrovia;

import android.widget.Toast;

import com.cyrovia.bean.userInfoBean;
import com.cyrovia.util.JsonResponseHandler;

class AutoLoginCallback
    extends JsonResponseHandler<userInfoBean>
{

    AutoLoginCallback(MainApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void onData(userInfoBean respDTO) {
        // Comparing against the literal keeps a null code from throwing. A code other than success
        // or LOGOUT leaves both preferences as they were.
        if ("success".equals(respDTO.getCode())) {
            application.prefs.UserStatus().put(respDTO.getResult().getUserStatus());
            application.prefs.LoginState().put(true);

        } else if ("LOGOUT".equals(respDTO.getCode())) {
            application.prefs.LoginState().put(false);
        }
    }

    @Override
    public void onMessage(String respDTO) {
        // A failed request only shows a long toast. The login preference stays true, so
        // MainApplication.onCreate tries auto-login again on the next launch.
        Toast.makeText(application.getApplicationContext(), "自动登录失败，请检查网络", Toast.LENGTH_LONG).show();

    }

    final MainApplication application;
}
