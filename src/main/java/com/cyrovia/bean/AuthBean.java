/*
 * Holds four strings: a code, a message, a request number and a service code. Because the fields
 * start with capitals, Gson would match JSON keys spelled the same way.
 */
package com.cyrovia.bean;

public class AuthBean {
    private String Code;
    private String Message;
    private String RequestNo;
    private String ServiceCode;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getRequestNo() {
        return RequestNo;
    }

    public void setRequestNo(String requestNo) {
        RequestNo = requestNo;
    }

    public String getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(String serviceCode) {
        ServiceCode = serviceCode;
    }
}
