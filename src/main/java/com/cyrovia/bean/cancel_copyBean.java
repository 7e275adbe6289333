/*
 * Reply to a cancel-copy request: it extends BaseBean, defines one error code constant and holds
 * one Result. The Result carries the USD asset, total profit, order id, from_id, copy amount, user
 * name, balance and master name, all as strings. Strings mean callers must parse amounts such as
 * balance before doing arithmetic.
 */
package com.cyrovia.bean;

import java.io.Serializable;

/**
 * des:外汇带单取消带单数据
 */
public class cancel_copyBean extends BaseBean {

    /**
     * Fixed value to compare against a reply's code. It must be compared with equals rather than
     * ==, because decoded strings are separate objects.
     */
    public static final String code_exception = "FOREX_EXCEPTION";
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so constructing one in code needs an enclosing instance, as in
     * bean.new Result(). Its Serializable marker alone does not make the outer bean serializable.
     */
    public class Result implements Serializable {
        private String usd_asset;
        private String total_profit;
        private String order_id;
        /**
         * When decoded with Gson as in GsonRequest, field names serve as JSON keys. This one must
         * keep exactly the same spelling as the key copyAmout to be filled.
         */
        private String copyAmout;
        private String from_id;
        private String username;
        private String balance;
        private String masterName;


        public String getCopyAmout() {
            return copyAmout;
        }

        public void setCopyAmout(String copyAmout) {
            this.copyAmout = copyAmout;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getFrom_id() {
            return from_id;
        }

        public void setFrom_id(String from_id) {
            this.from_id = from_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public String getUsd_asset() {
            return usd_asset;
        }

        public void setUsd_asset(String usd_asset) {
            this.usd_asset = usd_asset;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

    }
}
