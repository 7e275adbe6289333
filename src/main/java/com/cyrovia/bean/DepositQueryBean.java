/*
 * Answer with an int returnCode rather than BaseBean's text code, and a result carrying the
 * deposit as text.
 */
package com.cyrovia.bean;

public class DepositQueryBean {

    private int returnCode;
    private Result result;

    public int getReturnCode() {
        return returnCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String deposit;

        public String getDeposit() {
            return deposit;
        }
    }
}
