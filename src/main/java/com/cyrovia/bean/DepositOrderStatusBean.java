/*
 * Holds a code string and a nested result whose only value is an integer pay status.
 */
package com.cyrovia.bean;

public class DepositOrderStatusBean {

    private ResultEntity result;
    private String code;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    /**
     * The payStatus field stays 0 when a reply leaves it out.
     */
    public static class ResultEntity {

        private int payStatus;

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }
    }
}
