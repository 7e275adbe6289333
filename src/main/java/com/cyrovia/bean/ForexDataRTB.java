/*
 * Serializable reply holder with a code, a request number and a service code, the latter two
 * matching ForexDataBean. It also holds a message typed as Object and a list of result strings.
 */
package com.cyrovia.bean;

import java.io.Serializable;
import java.util.List;

public class ForexDataRTB implements Serializable{

    private String Code;
    /**
     * Typed Object so any JSON value fits. Gson then yields a String, a Double, a map or a list,
     * so callers must check the type before casting.
     */
    private Object Message;
    private String RequestNo;
    private String ServiceCode;
    private List<String> Result;
    public String en;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public String getRequestNo() {
        return RequestNo;
    }

    public void setRequestNo(String RequestNo) {
        this.RequestNo = RequestNo;
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(String ServiceCode) {
        this.ServiceCode = ServiceCode;
    }

    public List<String> getResult() {
        return Result;
    }

    public void setResult(List<String> Result) {
        this.Result = Result;
    }
}
