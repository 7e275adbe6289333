package com.cyrovia.bean;

/**
 * Order number handed back to the H5 page after a deposit, purchase or redemption.
 */
public class depositBean {

    /**
     * Has a setter only, and stays null until setOrderNo.
     */
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
