/*
 * Holds the userKey and userSecret returned by login inside Result. Both are null until the answer
 * sets them.
 */
package com.cyrovia.bean;

public class loginResultBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String userKey;
        private String userSecret;

        public String getUserKey() {
            return userKey;
        }

        public String getUserSecret() {
            return userSecret;
        }
    }
}
