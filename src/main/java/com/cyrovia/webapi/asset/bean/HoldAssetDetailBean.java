/*
 * Type into which AssetApi.getHoldAssetDetail parses its answer.
 */
package com.cyrovia.webapi.asset.bean;

import java.util.List;

/**
 * Answer of /asset/getHoldAssetDetail: one entry per fixed-term holding.
 */
public class HoldAssetDetailBean {

    public String code;
    public String message;
    /**
     * A list, not one object as in the other asset answers, so an empty holding set can arrive as
     * an empty or null list.
     */
    public List<Result> result;

    public static class Result {

        public String productName;
        public double principalAmount;
        public double totalProfit;
        public long repaymentDate;
    }
}
