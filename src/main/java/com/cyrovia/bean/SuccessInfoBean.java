/*
 * Serializable holder for a message, an SMS content string and an arbitrary event object.
 */
package com.cyrovia.bean;

import java.io.Serializable;

public class SuccessInfoBean implements Serializable {

    private String msg;
    private String smscontent;
    /**
     * Whatever object is stored here must itself be Serializable. Otherwise serializing the bean
     * throws NotSerializableException.
     */
    private Object EventObject;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSmscontent() {
        return smscontent;
    }

    public void setSmscontent(String smscontent) {
        this.smscontent = smscontent;
    }

    public Object getEventObject() {
        return EventObject;
    }

    public void setEventObject(Object EventObject) {
        this.EventObject = EventObject;
    }
}
