/*
 * Holds one page of closed orders: a total count and a list of entries with action code, product
 * name, open and close prices, close type, close time and profit.
 */
package com.cyrovia.bean;

import java.util.List;

public class getForexHistoryOrderForFollowByMasterBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private int totalCount;
        private List<list> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<list> getList() {
            return list;
        }

        public static class list {

            /**
             * action is a primitive int code and reads 0 when the answer omits it.
             */
            private int action;
            /**
             * Prices and closeTime are strings kept as received, so parse them before comparing or
             * formatting.
             */
            private String closePrice;
            private String openPrice;
            private String productName;
            /**
             * closeType is a boxed Integer and can be null. Unboxing it straight into an int then
             * throws NullPointerException.
             */
            private Integer closeType;
            private String closeTime;
            private double profit;

            public int getAction() {
                return action;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public String getProductName() {
                return productName;
            }

            public Integer getCloseType() {
                return closeType;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public double getProfit() {
                return profit;
            }
        }
    }
}
