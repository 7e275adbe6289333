/*
 * Wraps a single Resultity record in a subclass of BaseBean, giving a response object whose
 * payload is read through getResult. Resultity holds an order number, ids, amounts, statuses, a
 * rate and a confirmation time. Each of these has a matching getter and setter with no checks or
 * conversion.
 */
package com.cyrovia.bean;

public class queryCopyForexOrderBean extends BaseBean {

    /**
     * Stays null until setResult is called, so callers of getResult must handle a missing payload.
     */
    private Resultity result;

    public Resultity getResult() {
        return result;
    }

    public void setResult(Resultity result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer queryCopyForexOrderBean instance.
     * Unlike the forex beans, it does not implement Parcelable.
     */
    public static class Resultity{
        private String orderNo;
        private int mt4Id;
        private String masterCode;
        private double amount;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getMt4Id() {
            return mt4Id;
        }

        public void setMt4Id(int mt4Id) {
            this.mt4Id = mt4Id;
        }

        public String getMasterCode() {
            return masterCode;
        }

        public void setMasterCode(String masterCode) {
            this.masterCode = masterCode;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public double getFollowAmountRmb() {
            return followAmountRmb;
        }

        public void setFollowAmountRmb(double followAmountRmb) {
            this.followAmountRmb = followAmountRmb;
        }

        public double getFollowAmountUsd() {
            return followAmountUsd;
        }

        public void setFollowAmountUsd(double followAmountUsd) {
            this.followAmountUsd = followAmountUsd;
        }

        public double getUsdRate() {
            return usdRate;
        }

        public void setUsdRate(double usdRate) {
            this.usdRate = usdRate;
        }

        /**
         * confirmTime is a long, so it can hold values beyond int range. No unit or conversion is
         * applied here.
         */
        public long getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(long confirmTime) {
            this.confirmTime = confirmTime;
        }

        /**
         * These fields are declared after the accessors that use them, which Java allows. As
         * primitives they default to 0 or 0.0 when never set.
         */
        private int payStatus;
        private int followStatus;
        private double followAmountRmb;
        private double followAmountUsd;
        private double usdRate;
        private long confirmTime;
    }
}
