package com.cyrovia.bean;

import java.io.Serializable;

/**
 * Common part of the server's answers: code ("success"/"fail") and message. Serializable, so
 * answers extending it can travel as intent extras.
 */
public class BaseBean implements Serializable {

    /**
     * BankListCallback compares this with "success"; any other value, or null, is treated as not
     * successful.
     */
    public String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
