/*
 * Describes a list of index funds, each with a name, fund code and lever value, and its own nested
 * list of products identified by type and id.
 */
package com.cyrovia.bean;

import java.util.List;

public class getAllIndexProductListBean extends BaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String name;
        private String fundCode;
        /**
         * lever is a primitive double, so a missing value reads as 0.0, never null.
         */
        private double lever;
        /**
         * productList may be null for a fund where it was never set, so check it before iterating.
         */
        private List<Product> productList;

        public String getName() {
            return name;
        }

        public String getFundCode() {
            return fundCode;
        }

        public double getLever() {
            return lever;
        }

        public List<Product> getProductList() {
            return productList;
        }

        public static class Product {

            private String productType;
            private String productId;

            public String getProductType() {
                return productType;
            }

            public String getProductId() {
                return productId;
            }
        }
    }
}
