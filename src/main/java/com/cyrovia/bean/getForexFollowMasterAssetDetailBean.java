/*
 * Holds one Result with three double amounts: profit, balance and total copy amount.
 */
package com.cyrovia.bean;

public class getForexFollowMasterAssetDetailBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * These are primitives and read 0.0 when unset, so a real zero cannot be told apart from a
         * missing value.
         */
        private double profit;
        private double balance;
        private double totalCopyAmount;

        public double getProfit() {
            return profit;
        }

        public double getBalance() {
            return balance;
        }

        public double getTotalCopyAmount() {
            return totalCopyAmount;
        }
    }
}
