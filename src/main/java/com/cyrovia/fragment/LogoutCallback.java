/*
 * Handles the logout response started by LogoutClickListener and reaches the MoreFragment through
 * the listener's fragment field. Success data and an error message run the same steps. These mark
 * the user as logged out in prefs, remove the stored lock state, phone, user agent, key and
 * secret, hide the logout button, clear the application's user info and toast a logout-success
 * message. The local session is therefore cleared even when the server call ends with a message.
 */
package com.cyrovia.fragment;

import android.view.View;
import android.widget.Toast;

import com.cyrovia.MainApplication_;
import com.cyrovia.bean.BaseBean;
import com.cyrovia.util.JsonResponseHandler;

/**
 * 退出登录
 */
class LogoutCallback extends JsonResponseHandler<BaseBean> {

    private final LogoutClickListener listener;

    LogoutCallback(LogoutClickListener logoutClickListener) {
        listener = logoutClickListener;

    }

    @Override
    public void onData(BaseBean baseBean) {
        // The base bean's code is not checked here, so any parsed response is treated as a
        // completed logout.
        listener.fragment.prefs.edit()
                .LoginState().put(false)
                .apply();

        listener.fragment.prefs.LockState().remove();
        listener.fragment.prefs.LoginPhone().remove();
        listener.fragment.prefs.UserAgent().remove();
        listener.fragment.prefs.Userkey().remove();
        listener.fragment.prefs.UserSecret().remove();
        listener.fragment.btnLogout.setVisibility(View.GONE);
        MainApplication_.getInstance().setUserInfo(null);
        Toast.makeText(listener.fragment.getActivity(), "退出成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMessage(String message) {
        // The error-message path repeats the onData clean-up so a failed request still leaves the
        // app logged out locally.
        listener.fragment.prefs.edit()
                .LoginState().put(false)
                .apply();

        listener.fragment.prefs.LockState().remove();
        listener.fragment.prefs.LoginPhone().remove();
        listener.fragment.prefs.UserAgent().remove();
        listener.fragment.prefs.Userkey().remove();
        listener.fragment.prefs.UserSecret().remove();
        listener.fragment.btnLogout.setVisibility(View.GONE);
        MainApplication_.getInstance().setUserInfo(null);
        Toast.makeText(listener.fragment.getActivity(), "退出成功", Toast.LENGTH_LONG).show();
    }
}
