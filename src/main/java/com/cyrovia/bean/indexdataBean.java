package com.cyrovia.bean;

/**
 * Intraday index line: pre = previous close, data = "hhmm,value;..." points, date = yyyyMMdd.
 */
public class indexdataBean {

    /**
     * pre is a string, so it needs parsing before any comparison with the points.
     */
    private String pre;
    /**
     * For example "0930,3051.2;0931,3052.0" holds two points: split on ";" for points, then on ","
     * for time and value.
     */
    private String data;
    private String date;

    public String getPre() {
        return pre;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }
}
