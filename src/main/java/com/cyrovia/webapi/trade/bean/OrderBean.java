package com.cyrovia.webapi.trade.bean;

import java.io.Serializable;

/**
 * A purchase of a fixed-term product, passed from the amount screen to the confirm screen.
 */
public class OrderBean implements Serializable {

    public Integer productId;
    public String productName;
    public double orderAmount;
    /**
     * yieldRate and periodType are boxed and may be null; orderAmount and period default to 0.
     */
    public Double yieldRate;
    public int period;
    public Integer periodType;
    public String tradePassword;
}
