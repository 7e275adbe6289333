/*
 * Holds a list that pairs product sale ids with product ids.
 */
package com.cyrovia.bean;

import java.util.List;

/**
 * Unlike most beans in this package it does not extend BaseBean, so it carries only result and
 * nothing that BaseBean declares.
 */
public class getIndexProductSaleInfoBean {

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

            private String productSaleId;
            private String productId;

            public String getProductSaleId() {
                return productSaleId;
            }

            public String getProductId() {
                return productId;
            }
        }
    }
}
