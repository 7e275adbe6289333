/*
 * Type into which AssetApi.getAccount and loadAccount parse the answer before passing it to their
 * listener.
 */
package com.cyrovia.webapi.asset.bean;

/**
 * Answer of /asset/getAccount: the account's total and usable amounts.
 */
public class AssetAccountBean {

    public String code;
    public String message;
    public Result result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * Boxed Doubles, so an amount left unset stays null rather than reading as 0.0.
         */
        public Double totalAmount;
        public Double usableAmount;

        public Double getTotalAmount() {
            return totalAmount;
        }

        public Double getUsableAmount() {
            return usableAmount;
        }
    }
}
