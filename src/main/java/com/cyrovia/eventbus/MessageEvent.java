/*
 * Event with an int code and an optional payload; ForexService switches on the code, and code 1005
 * carries a QuoteHolder.
 */
package com.cyrovia.eventbus;

public class MessageEvent {

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    private int code = 0;
    private Object data;

    public int getCode()
    {
        return this.code;
    }

    public Object getData()
    {
        return this.data;
    }

}
