package com.cyrovia.bean;

/**
 * Result handed to the H5 page: code 1 = success, 0 = failed or cancelled.
 */
public class UserLoginBean {

    /**
     * This stays 0, meaning failed or cancelled, until setCode is called.
     */
    private int code;

    public void setCode(int code) {
        this.code = code;
    }
}
