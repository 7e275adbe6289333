/*
 * Holds a list of open orders with prices, profit, margin, trade count and profit rate. Each entry
 * also has two mutable fields that setters change after the data is read: a remembered old
 * position and an expand flag.
 */
package com.cyrovia.bean;

import java.util.List;

public class getForexOrderForFollowByMasterBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private List<list> list;

        public List<list> getList() {
            return list;
        }

        public static class list {

            private int action;
            private String productName;
            private String openTime;
            private String closePrice;
            private double profit;
            private double marginAmount;
            private String openPrice;
            /**
             * tradeCount is a double, not an integer, so it can hold fractional values.
             */
            private double tradeCount;
            private double profitRate;
            /**
             * oldPostion starts at -1, which lies outside the range of list indexes and so marks
             * that no position has been stored yet. setOldPostion replaces it.
             */
            private int oldPostion = -1;

            public int getAction() {
                return action;
            }

            public String getProductName() {
                return productName;
            }

            public String getOpenTime() {
                return openTime;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public double getProfit() {
                return profit;
            }

            public double getMarginAmount() {
                return marginAmount;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public double getTradeCount() {
                return tradeCount;
            }

            public double getProfitRate() {
                return profitRate;
            }

            public int getOldPostion() {
                return oldPostion;
            }

            public void setOldPostion(int oldPostion) {
                this.oldPostion = oldPostion;
            }

        /** Row state of the holdings list: expanded or not. */
        public boolean isExpand;

        /**
         * isExpand is both a public field and a getter of the same name, so writing the field
         * directly has the same effect as calling setExpand.
         */
        public boolean isExpand() {
            return isExpand;
        }

        /**
         * setExpand only stores the flag; any redraw of the row has to happen elsewhere.
         */
        public void setExpand(boolean expand) {
            this.isExpand = expand;
        }
        }
    }
}
