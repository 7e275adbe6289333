package com.cyrovia.bean;

/**
 * Register/login result handed to the H5 page with the user's key and secret.
 */
public class registerAndLoginBean {

    /**
     * code stays 0 and userInfo null until their setters run.
     */
    private int code;
    private getUserInfoBean userInfo;

    public void setCode(int code) {
        this.code = code;
    }

    public void setUserInfo(getUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
