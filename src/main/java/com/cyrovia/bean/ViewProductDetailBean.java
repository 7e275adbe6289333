/*
 * Holds seven text values read only through getters: type, the buy-up and buy-down ids, product
 * name, fund code, product id and master code. An instance gets its values from reflection-based
 * parsing, not from setters.
 */
package com.cyrovia.bean;

/**
 * Request of the H5 page to open a product's detail screen.
 */
public class ViewProductDetailBean {

    private String type;
    private String buyUpId;
    private String buyDownId;
    private String productName;
    private String fundCode;
    private String productId;
    private String masterCode;

    public String getType() {
        return type;
    }

    public String getBuyUpId() {
        return buyUpId;
    }

    public String getBuyDownId() {
        return buyDownId;
    }

    public String getProductName() {
        return productName;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getMasterCode() {
        return masterCode;
    }
}
