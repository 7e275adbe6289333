package com.cyrovia.webapi.asset.bean;

/**
 * Answer of /asset/getHoldAsset: principal and profit of the fixed-term holdings.
 */
public class HoldAssetBean {

    public String code;
    public String message;
    public Result result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class Result {

        /**
         * Primitives, so a value never set reads as 0, the same as a real zero.
         */
        public double totalPrincipalAmount;
        public double totalProfit;
    }
}
