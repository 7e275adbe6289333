package com.cyrovia.bean;

/**
 * User key and secret handed to the H5 page.
 */
public class getUserInfoBean {

    /**
     * Setters only; the pair leaves this class only as part of the whole object, and an unset
     * field stays null.
     */
    private String userKey;
    private String userSecret;

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }
}
