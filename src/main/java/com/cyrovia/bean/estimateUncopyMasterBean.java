/*
 * Reply carrying an estimate: it extends BaseBean with a Result of seven doubles. These are master
 * profit, hold profit and balance, each in RMB and USD, plus usdRate. Missing values read as 0.0.
 */
package com.cyrovia.bean;

/**
 * 测试计算跟单结果实体
 */
public class estimateUncopyMasterBean extends BaseBean {

    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer instance, unlike the Result classes of
     * close_traderBean and cancel_copyBean.
     */
    public static class Result {

        /**
         * All doubles default to 0.0 when the reply leaves them out, so a missing value cannot be
         * told apart from a real zero. As binary floating point, a value such as 0.1 is not stored
         * exactly, so round to fixed decimals before display.
         */
        private double masterProfitRmb;
        private double masterProfitUsd;
        private double holdProfitRmb;
        private double holdProfitUsd;
        private double balanceRmb;
        private double balanceUsd;
        private double usdRate;

        public double getMasterProfitRmb() {
            return masterProfitRmb;
        }

        public void setMasterProfitRmb(double masterProfitRmb) {
            this.masterProfitRmb = masterProfitRmb;
        }

        public double getMasterProfitUsd() {
            return masterProfitUsd;
        }

        public void setMasterProfitUsd(double masterProfitUsd) {
            this.masterProfitUsd = masterProfitUsd;
        }

        public double getHoldProfitRmb() {
            return holdProfitRmb;
        }

        public void setHoldProfitRmb(double holdProfitRmb) {
            this.holdProfitRmb = holdProfitRmb;
        }

        public double getHoldProfitUsd() {
            return holdProfitUsd;
        }

        public void setHoldProfitUsd(double holdProfitUsd) {
            this.holdProfitUsd = holdProfitUsd;
        }

        public double getBalanceRmb() {
            return balanceRmb;
        }

        public void setBalanceRmb(double balanceRmb) {
            this.balanceRmb = balanceRmb;
        }

        public double getBalanceUsd() {
            return balanceUsd;
        }

        public void setBalanceUsd(double balanceUsd) {
            this.balanceUsd = balanceUsd;
        }

        public double getUsdRate() {
            return usdRate;
        }

        public void setUsdRate(double usdRate) {
            this.usdRate = usdRate;
        }
    }
}
