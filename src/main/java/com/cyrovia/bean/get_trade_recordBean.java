/*
 * Holds one page of trade records with action, open and close prices, symbol_cn, close time, close
 * type and profit.
 */
package com.cyrovia.bean;

import java.util.List;

public class get_trade_recordBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private int totalCount;
        private List<ResultEnity> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ResultEnity> getList() {
            return list;
        }

        public static class ResultEnity {

            /**
             * close_type is a primitive int here and reads 0 when unset, whereas the
             * follow-history beans keep closeType boxed and nullable.
             */
            private int action;
            /**
             * Prices and close_time are strings, so parse them before any math or formatting.
             */
            private String close_price;
            private String open_price;
            private String symbol_cn;
            private String close_time;
            private int close_type;
            private double profit;

            public int getAction() {
                return action;
            }

            public String getClose_price() {
                return close_price;
            }

            public String getOpen_price() {
                return open_price;
            }

            public String getSymbol_cn() {
                return symbol_cn;
            }

            public String getClose_time() {
                return close_time;
            }

            public int getClose_type() {
                return close_type;
            }

            public double getProfit() {
                return profit;
            }
        }
    }
}
