/*
 * Carries five account-wide totals as boxed Double values: index assets, fixed-investment assets,
 * available balance, total assets and total profit. They are stored and returned exactly as set,
 * with no checks or arithmetic. allAsset is not computed from the other four here. Any field never
 * set stays null, so callers must check it before unboxing.
 */
package com.cyrovia.bean;

public class getAllAssetResultBean {
    private Double allIndexAsset;//包含所有指数资产
    private Double allFixedAsset;//包含所有定投资产
    private Double allBalance;//可用余额
    private Double allAsset;//总资产
    private Double allProfit;//总收益

    public Double getAllIndexAsset() {
        return allIndexAsset;
    }

    public void setAllIndexAsset(Double allIndexAsset) {
        this.allIndexAsset = allIndexAsset;
    }

    public Double getAllFixedAsset() {
        return allFixedAsset;
    }

    public void setAllFixedAsset(Double allFixedAsset) {
        this.allFixedAsset = allFixedAsset;
    }

    public Double getAllBalance() {
        return allBalance;
    }

    public void setAllBalance(Double allBalance) {
        this.allBalance = allBalance;
    }

    public Double getAllAsset() {
        return allAsset;
    }

    public void setAllAsset(Double allAsset) {
        this.allAsset = allAsset;
    }

    public Double getAllProfit() {
        return allProfit;
    }

    public void setAllProfit(Double allProfit) {
        this.allProfit = allProfit;
    }
}
