/*
 * Collects app and system details through setters only. With no getters, the fields can be read
 * back only by reflection, such as a serializer that turns the object into text.
 */
package com.cyrovia.bean;

/**
 * App and system information handed to the H5 page.
 */
public class getAppInfoBean {

    /**
     * Each field stays null until its setter is called, and the setters may be called in any
     * order.
     */
    private String appName;
    private String appVersion;
    private String platform;
    private String systemName;
    private String systemVersion;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
