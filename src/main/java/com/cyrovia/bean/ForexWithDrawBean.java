/*
 * Withdrawal reply: it extends BaseBean with a result holding an order number, a USD amount, an
 * RMB amount and a rate.
 */
package com.cyrovia.bean;

public class ForexWithDrawBean extends BaseBean {

    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public class Result {
        /**
         * Both order_no and usd_amount are int. Gson rejects a fractional value such as 10.5 for
         * an int field, as well as anything above 2147483647. The fields rmb_amount and rate are
         * double and accept fractions.
         */
        private int order_no;
        private int usd_amount;
        private double rmb_amount;
        private double rate;

        public int getOrder_no() {
            return order_no;
        }

        public void setOrder_no(int order_no) {
            this.order_no = order_no;
        }

        public int getUsd_amount() {
            return usd_amount;
        }

        public void setUsd_amount(int usd_amount) {
            this.usd_amount = usd_amount;
        }

        public double getRmb_amount() {
            return rmb_amount;
        }

        public void setRmb_amount(double rmb_amount) {
            this.rmb_amount = rmb_amount;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
