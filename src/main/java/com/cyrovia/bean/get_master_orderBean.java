/*
 * Holds one page of a master's orders with snake_case fields: action code, symbol, position time,
 * open and close price, and profit.
 */
package com.cyrovia.bean;

import java.util.List;

public class get_master_orderBean extends BaseBean {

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
            private String symbol;
            /**
             * position_time is a long that reads 0 when unset, while open_price, close_price and
             * profit are strings that need parsing before arithmetic.
             */
            private long position_time;
            private String open_price;
            private String close_price;
            private String profit;

            public int getAction() {
                return action;
            }

            public String getSymbol() {
                return symbol;
            }

            public long getPosition_time() {
                return position_time;
            }

            public String getOpen_price() {
                return open_price;
            }

            public String getClose_price() {
                return close_price;
            }

            public String getProfit() {
                return profit;
            }
        }
    }
}
