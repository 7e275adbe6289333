/*
 * Answer whose result gives an account's balance, equity, margin, free margin and margin level as
 * doubles. Unset fields stay at Java's default 0.0, so a missing value reads as zero.
 */
package com.cyrovia.bean;

public class foreign_exchange_accountBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private double balance;
        private double equity;
        private double margin;
        private double margin_free;
        private double margin_level;

        public double getBalance() {
            return balance;
        }

        public double getEquity() {
            return equity;
        }

        public double getMargin() {
            return margin;
        }

        public double getMargin_free() {
            return margin_free;
        }

        public double getMargin_level() {
            return margin_level;
        }
    }
}
