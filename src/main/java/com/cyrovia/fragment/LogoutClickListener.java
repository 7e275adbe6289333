/*
 * Dialog button listener for the logout confirmation: on a click it calls ServerApi.logout with
 * the fragment's prefs and a LogoutCallback that reads this listener's fragment.
 */
package com.cyrovia.fragment;

import android.content.DialogInterface;

import com.cyrovia.util.ServerApi;

/**
 * 确认注销弹出框按钮点击
 */
class LogoutClickListener implements DialogInterface.OnClickListener {
    final MoreFragment fragment;

    LogoutClickListener(MoreFragment moreFragment) {
        fragment = moreFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ServerApi.logout(fragment.prefs, new LogoutCallback(this));
    }
}
