package com.cyrovia.bean;

/**
 * Answer whose result is a plain value ("true"/"false" or a text).
 */
public class applicationResultBean extends BaseBean {

    /**
     * The value is text, so compare it as a string, e.g. "true".equals(getResult()).
     */
    private String result;

    public String getResult() {
        return result;
    }
}
