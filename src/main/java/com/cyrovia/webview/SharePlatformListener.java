/*
 * Turns the share outcome into a reply for the page. Each method builds a bean with code 1 on
 * completion, or 0 on error or cancel, stores it as the manager's data and calls
 * callH5Handler("H5_SHARE"). That call sends the bean to the parked share callback, then clears
 * data and title. The login status bean type is reused here, with only its code set.
 */
package com.cyrovia.webview;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cyrovia.bean.UserLoginBean;

import java.util.HashMap;

class SharePlatformListener implements PlatformActionListener {

    final H5BridgeManager proxy;


    SharePlatformListener(H5BridgeManager proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // Data must be set before callH5Handler runs, because that method reads it and then resets
        // it to null.
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.setCode(1);
        H5BridgeManager.getInstance().setData(userLoginBean);
        H5BridgeManager.getInstance().callH5Handler("H5_SHARE");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.setCode(0);
        H5BridgeManager.getInstance().setData(userLoginBean);
        H5BridgeManager.getInstance().callH5Handler("H5_SHARE");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.setCode(0);
        H5BridgeManager.getInstance().setData(userLoginBean);
        H5BridgeManager.getInstance().callH5Handler("H5_SHARE");
    }
}
