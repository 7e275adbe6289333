/*
 * Holds candle data: a list of bars with high, low, open, close, color, index and time, plus an
 * overall high price, low price and max count at the top level.
 */
package com.cyrovia.bean;

import java.util.List;

public class get_symbols_historyBean extends BaseBean {

    private List<Result> result;
    /**
     * highPrice, lowPrice and maxCount sit beside the list, not inside it. All three read 0.0 when
     * unset, and maxCount is a double although it is named a count.
     */
    private double highPrice;
    private double lowPrice;
    private double maxCount;

    public List<Result> getResult() {
        return result;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public double getMaxCount() {
        return maxCount;
    }

    public static class Result {

        private double high;
        private double low;
        private double open_price;
        private double close;
        /**
         * color and index are int codes whose meaning is set by whatever fills them. Both read 0
         * when unset.
         */
        private int color;
        private int index;
        private String time;

        public double getHigh() {
            return high;
        }

        public double getLow() {
            return low;
        }

        public double getOpen_price() {
            return open_price;
        }

        public double getClose() {
            return close;
        }

        public int getColor() {
            return color;
        }

        public int getIndex() {
            return index;
        }

        public String getTime() {
            return time;
        }
    }
}
