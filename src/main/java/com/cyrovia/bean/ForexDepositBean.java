/*
 * Deposit reply: it extends BaseBean and adds a result holding the order number, callback URL and
 * order time, plus the USD amount, RMB amount and rate.
 */
package com.cyrovia.bean;

import java.io.Serializable;

/**
 * des:充值对象实体
 */
public class ForexDepositBean extends BaseBean {

    private DataEntity result;

    public DataEntity getResult() {
        return result;
    }

    public void setResult(DataEntity result) {
        this.result = result;
    }

    /**
     * Serializable, so it can be written with Java serialization. Every amount and the rate are
     * kept as strings, so callers must parse them before doing arithmetic. For example, "6.45"
     * times "100" must go through Double.parseDouble first. Keeping strings also keeps the text
     * exactly as received.
     */
    public static class DataEntity implements Serializable {

        private String usd_amount;
        private String rmb_amount;
        private String usd_rate;
        private String order_no;
        private String call_back_url;
        private String order_time;

        public String getUsd_amount() {
            return usd_amount;
        }

        public void setUsd_amount(String usd_amount) {
            this.usd_amount = usd_amount;
        }

        public String getRmb_amount() {
            return rmb_amount;
        }

        public void setRmb_amount(String rmb_amount) {
            this.rmb_amount = rmb_amount;
        }

        public String getUsd_rate() {
            return usd_rate;
        }

        public void setUsd_rate(String usd_rate) {
            this.usd_rate = usd_rate;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCall_back_url() {
            return call_back_url;
        }

        public void setCall_back_url(String call_back_url) {
            this.call_back_url = call_back_url;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }
    }
}
