/*
 * Request holder with a request number, a service code and a list of string parameters.
 */
package com.cyrovia.bean;

import java.util.List;

/**
 * des：交易数据实体类
 */
public class ForexDataBean {

    /**
     * Defaults "0" and "00001" stay until a setter replaces them. Params stays null until it is
     * set.
     */
    private String RequestNo = "0";
    private String ServiceCode = "00001";
    private List<String> Params;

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

    public List<String> getParams() {
        return Params;
    }

    public void setParams(List<String> Params) {
        this.Params = Params;
    }
}
