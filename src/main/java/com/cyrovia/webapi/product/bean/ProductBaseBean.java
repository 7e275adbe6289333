/*
 * Used by both ProductBean (one product) and ProductListBean (a page of them); Serializable, so it
 * can be put into an Intent or Bundle.
 */
package com.cyrovia.webapi.product.bean;

import java.io.Serializable;

/**
 * A fixed-term product: sale state, yield, period, limits and its documents.
 */
public class ProductBaseBean implements Serializable {

    /**
     * Boxed Integer, so it can be null, while the primitive numeric fields below read as 0 when
     * unset.
     */
    public Integer productId;
    public String productName;
    public double yieldRate;
    public int period;
    public int periodType;
    public int productStatus;
    public long startSaleTime;
    public double totalAmount;
    public double collectedAmount;
    public int buyerNumber;
    public long valueDate;
    public long repaymentDate;
    public double bidLimitMin;
    public double bidLimitMax;
    public double addLimitMin;
    public String contractUrl;
    public String productDescUrl;
    public String riskControlDescUrl;
}
