package com.cyrovia.bean;

/**
 * Login of the quote socket: user name, password, device id, login time and token.
 */
public class User {

    /**
     * userName, pwd and loginTime have getters. devId and loginTime have setters. token has a
     * setter only.
     */
    private String userName;
    private String pwd;
    private String devId;
    private String loginTime;
    private String token;

    public String getUserName() {
        return userName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
