/*
 * Lists orders not yet confirmed, each with product id and name, business type, amount and confirm
 * date. Only amount can be changed after the entry is read.
 */
package com.cyrovia.bean;

import java.util.List;

/**
 * Unconfirmed orders: businessType 8 = add, 9 = redeem.
 */
public class getUnconfirmedOrdersBean extends BaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String productId;
        /**
         * Every value field is a boxed type, so any of them may be null. Unbox businessType,
         * amount or confirmDate only after a null check.
         */
        private Integer businessType;
        private Double amount;
        private String productName;
        private Long confirmDate;

        public String getProductId() {
            return productId;
        }

        public Integer getBusinessType() {
            return businessType;
        }

        public Double getAmount() {
            return amount;
        }

        /**
         * setAmount is the only setter, so amount can be replaced while the other fields keep the
         * values that were read.
         */
        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getProductName() {
            return productName;
        }

        public Long getConfirmDate() {
            return confirmDate;
        }
    }
}
