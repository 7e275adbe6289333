/*
 * Answer whose result carries a single requestId text alongside the base code and message.
 */
package com.cyrovia.bean;

public class bindingbean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String requestId;

        public String getRequestId() {
            return requestId;
        }
    }
}
