/*
 * Holds a single URL string that is set and read back through plain accessors.
 */
package com.cyrovia.bean;

public class openNewWebViewBean {

    private String URLString;
    public String getURLString() {
        return URLString;
    }

    public void setURLString(String URLString) {
        this.URLString = URLString;
    }
}
