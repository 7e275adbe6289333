/*
 * Lists held products by name, each with its total profit kept as a string.
 */
package com.cyrovia.bean;

import java.util.List;

public class getHoldAssetDetailBean extends BaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String productName;
        /**
         * totalProfit is a String, so it must be parsed before summing and may be null.
         */
        private String totalProfit;

        public String getProductName() {
            return productName;
        }

        public String getTotalProfit() {
            return totalProfit;
        }
    }
}
