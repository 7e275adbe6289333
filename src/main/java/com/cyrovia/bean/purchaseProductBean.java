package com.cyrovia.bean;

/**
 * Product the H5 page asks to buy, bid for or redeem.
 */
public class purchaseProductBean {

    /**
     * Getters only; both fields stay null unless filled from outside.
     */
    private String productId;
    private String saleId;

    public String getProductId() {
        return productId;
    }

    public String getSaleId() {
        return saleId;
    }
}
