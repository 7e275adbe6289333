/*
 * Answer not built on BaseBean: it uses returnCode and returnMessage, plus a result with
 * redeemRate. The boxed types can be null, unlike int or double.
 */
package com.cyrovia.bean;

public class CommonJsonBean {

    private Integer returnCode;
    private String returnMessage;
    private Result result;

    public Integer getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        private Double redeemRate;

        public Double getRedeemRate() {
            return redeemRate;
        }
    }
}
