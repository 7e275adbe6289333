/*
 * Holds one page of a master's closed trades with the same fields as the follow-order history,
 * except that close time and position time are long numbers, not strings.
 */
package com.cyrovia.bean;

import java.util.List;

public class getForexMasterHistoryBean extends BaseBean {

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

            private int action;
            private String productName;
            private String closePrice;
            private String openPrice;
            /**
             * closeType is boxed and may be null, unlike action, which is a primitive int reading
             * 0 when unset.
             */
            private Integer closeType;
            /**
             * closeTime and positionTime are primitive longs, so unset values read 0 and never
             * null. This class does not fix their unit.
             */
            private long closeTime;
            private long positionTime;
            private double profit;

            public int getAction() {
                return action;
            }

            public String getProductName() {
                return productName;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public Integer getCloseType() {
                return closeType;
            }

            public long getCloseTime() {
                return closeTime;
            }

            public long getPositionTime() {
                return positionTime;
            }

            public double getProfit() {
                return profit;
            }
        }
    }
}
