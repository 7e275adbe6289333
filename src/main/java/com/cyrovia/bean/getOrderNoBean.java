/*
 * Wraps a Result that holds one order number string, null until the answer sets it.
 */
package com.cyrovia.bean;

public class getOrderNoBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
