/*
 * Server answer with price bars in result, each giving high, low, open price, close, volume and a
 * time string, plus three settable values outside the list.
 */
package com.cyrovia.bean;

import java.util.List;

public class ForcexInfoBean extends BaseBean {

    private List<data> result;
    /**
     * highPrice, lowPrice and maxCount have setters as well as getters, so other code can fill or
     * change them after the answer is parsed.
     */
    private double highPrice;
    private double lowPrice;
    private double maxCount;

    public List<data> getResult() {
        return result;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public double getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(double maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Nested bar class named data in lowercase; the List<data> above holds these in the order the
     * JSON array gives them.
     */
    public static class data {

        private double high;
        private double low;
        private double vol;
        private double open_price;
        private double close;
        /**
         * color and index are the only bar fields with setters, so they can be assigned to each
         * bar after parsing.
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

        public double getVol() {
            return vol;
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

        public void setColor(int color) {
            this.color = color;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getTime() {
            return time;
        }
    }
}
