package com.cyrovia.webapi.product.bean;

/**
 * Answer of the product detail call: one product and the server's time.
 */
public class ProductBean {

    public String code;
    public String message;
    public long systemTime;
    /**
     * Same shape as each entry of ProductListBean's list.
     */
    public ProductBaseBean result;

    public String getMessage() {
        return message;
    }
}
