/*
 * Holds counts of buy-down and buy-up purchases together with a trade date, all kept as strings.
 */
package com.cyrovia.bean;

public class getPurchaseCountInfoBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * The counts are strings, so parse them before adding or comparing them.
         */
        private String buyDownCount;
        private String buyUpCount;
        private String tradeDate;

        public String getBuyDownCount() {
            return buyDownCount;
        }

        public String getBuyUpCount() {
            return buyUpCount;
        }

        public String getTradeDate() {
            return tradeDate;
        }
    }
}
