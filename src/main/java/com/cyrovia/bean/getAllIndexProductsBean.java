/*
 * Carries a list of entries, each holding a single product id string.
 */
package com.cyrovia.bean;

import java.io.Serializable;
import java.util.List;

public class getAllIndexProductsBean extends BaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * Result implements Serializable, so one entry can be passed on through Java serialization by
     * itself.
     */
    public static class Result implements Serializable {

        private String productId;

        public String getProductId() {
            return productId;
        }
    }
}
