/*
 * Request parameters in which symbol and type can be read and written, while start_time and
 * stop_time can only be set.
 */
package com.cyrovia.bean;

/**
 * Request for a symbol's price history: symbol, period type and time range.
 */
public class RequestParm {

    private String symbol;
    private String type;
    /**
     * Both time bounds are plain strings; no format is checked here.
     */
    private String start_time;
    private String stop_time;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }
}
