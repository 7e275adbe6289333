/*
 * Lists followed masters, each with a code, a name, and profit and profit rate as doubles.
 */
package com.cyrovia.bean;

import java.util.List;

public class getForxAssetDetailForFollowBean extends BaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String masterCode;
        private String masterName;
        /**
         * profit and profitRate are primitive doubles and read 0.0 when the answer leaves them
         * out.
         */
        private double profit;
        private double profitRate;

        public String getMasterCode() {
            return masterCode;
        }

        public String getMasterName() {
            return masterName;
        }

        public double getProfit() {
            return profit;
        }

        public double getProfitRate() {
            return profitRate;
        }
    }
}
