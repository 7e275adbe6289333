/*
 * Models a product-info response made of a code, a message, a server time value and one Result.
 * The Result describes an index product's sale window, amounts, limits, rates, fees and link
 * fields. Both classes implement Serializable, so the whole object graph can go through Java
 * serialization. Result mixes primitive fields with boxed setter parameters and some boxed getter
 * returns. As a result, a null passed to those setters fails on the way in, and those getters
 * never return null.
 */
package com.cyrovia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * members stops instances serialized before the change from being read back.
 */
public class getIndexProductInfoBean implements Serializable{
    private String code;
    private String message;
    /**
     * Boxed Long, so it is null when absent; unbox it only after a check.
     */
    private Long systemTime;
    private Result result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable itself, so it serializes along with the outer object and can
     * also be passed on its own.
     */
    public static class Result implements Serializable{
        /**
         * The URL fields are plain Strings stored as received; nothing here validates them.
         */
        private String contractUrl;
        private int productId;
        private String productName;
        private String productSaleName;
        private int productType;
        private String productBrief;
        private String riskControlBrief;
        /**
         * The four time fields are boxed Long and may be null. Their getters hand that null back
         * unchanged.
         */
        private Long publishTime;
        private Long startSaleTime;
        private Long endSaleTime;
        private Long soldOutTime;
        /**
         * The double and int fields below are primitives, so an unset value reads as 0 or 0.0, not
         * null.
         */
        private double totalAmount;
        private double soldAmount;
        private double unwindingLine;
        private int buyerNumber;
        private double singleLimitMax;//最大定投额
        private double singleLimitMin;//新手专享定投额
        private String riskControlDescUrl;
        private String productDescUrl;
        private int productSaleId;
        private int saleStatus;
        private int lever;//杠杠率
        private double addLimitMin;//首期投资金额
        private double redeemRate;//赎回佣金费率
        private double purchaseRate;//申购费费率
        private String ruleUrl;
        private String recommendUrl;
        private String tradeFeeDescUrl;

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        public String getProductSaleName() {
            return productSaleName;
        }

        public void setProductSaleName(String productSaleName) {
            this.productSaleName = productSaleName;
        }

        public String getTradeFeeDescUrl() {
            return tradeFeeDescUrl;
        }

        public void setTradeFeeDescUrl(String tradeFeeDescUrl) {
            this.tradeFeeDescUrl = tradeFeeDescUrl;
        }

        /**
         * Declared between accessors, but it is an ordinary instance field like the ones above.
         */
        private double poundageRate;//手续费费率

        public double getPoundageRate() {
            return poundageRate;
        }

        /**
         * Setters that take a Double or Integer store the value into a primitive field, so passing
         * null throws NullPointerException on unboxing.
         */
        public void setPoundageRate(Double poundageRate) {
            this.poundageRate = poundageRate;
        }

        /**
         * Reads maxInvestLimit, which is declared just below these accessors.
         */
        public double getMaxInvestLimit() {
            return maxInvestLimit;
        }

        public void setMaxInvestLimit(Double maxInvestLimit) {
            this.maxInvestLimit = maxInvestLimit;
        }

        private double maxInvestLimit;//最大投资上限

        public String getRuleUrl() {
            return ruleUrl;
        }

        public void setRuleUrl(String ruleUrl) {
            this.ruleUrl = ruleUrl;
        }

        public String getRecommendUrl() {
            return recommendUrl;
        }

        public void setRecommendUrl(String recommendUrl) {
            this.recommendUrl = recommendUrl;
        }

        public Long getSoldOutTime() {
            return soldOutTime;
        }

        public void setSoldOutTime(Long soldOutTime) {
            this.soldOutTime = soldOutTime;
        }

        /**
         * Boxes the int field, so the Integer returned is never null.
         */
        public Integer getProductSaleId() {
            return productSaleId;
        }

        public void setProductSaleId(Integer productSaleId) {
            this.productSaleId = productSaleId;
        }

        public Long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(Long publishTime) {
            this.publishTime = publishTime;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(Integer saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getRiskControlBrief() {
            return riskControlBrief;
        }

        public void setRiskControlBrief(String riskControlBrief) {
            this.riskControlBrief = riskControlBrief;
        }

        /**
         * getPurchaseRate and getUnwindingLine return a boxed Double that is never null, since
         * both fields are primitive.
         */
        public Double getPurchaseRate() {
            return purchaseRate;
        }

        public void setPurchaseRate(Double purchaseRate) {
            this.purchaseRate = purchaseRate;
        }

        public Double getUnwindingLine() {
            return unwindingLine;
        }

        public void setUnwindingLine(Double unwindingLine) {
            this.unwindingLine = unwindingLine;
        }

        public String getProductDescUrl() {
            return productDescUrl;
        }

        public void setProductDescUrl(String productDescUrl) {
            this.productDescUrl = productDescUrl;
        }

        public double getSingleLimitMax() {
            return singleLimitMax;
        }

        /**
         * Nothing here checks that singleLimitMin stays at or below singleLimitMax; values are
         * stored as given.
         */
        public void setSingleLimitMax(Double singleLimitMax) {
            this.singleLimitMax = singleLimitMax;
        }

        public double getSingleLimitMin() {
            return singleLimitMin;
        }

        public void setSingleLimitMin(Double singleLimitMin) {
            this.singleLimitMin = singleLimitMin;
        }

        public int getProductId() {
            return productId;
        }

        /**
         * setProductId, setProductType and setBuyerNumber unbox an Integer into an int field, so
         * the same null rule as the Double setters applies.
         */
        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(Integer productType) {
            this.productType = productType;
        }

        public String getProductBrief() {
            return productBrief;
        }

        public void setProductBrief(String productBrief) {
            this.productBrief = productBrief;
        }

        public Long getEndSaleTime() {
            return endSaleTime;
        }

        public void setEndSaleTime(Long endSaleTime) {
            this.endSaleTime = endSaleTime;
        }

        /**
         * soldAmount and totalAmount are independent fields; no check keeps soldAmount within
         * totalAmount.
         */
        public double getSoldAmount() {
            return soldAmount;
        }

        public void setSoldAmount(Double soldAmount) {
            this.soldAmount = soldAmount;
        }

        public int getBuyerNumber() {
            return buyerNumber;
        }

        public void setBuyerNumber(Integer buyerNumber) {
            this.buyerNumber = buyerNumber;
        }

        public Long getStartSaleTime() {
            return startSaleTime;
        }

        public void setStartSaleTime(Long startSaleTime) {
            this.startSaleTime = startSaleTime;
        }

        /**
         * Rates are stored as received; nothing here fixes whether they are fractions or
         * percentages.
         */
        public double getRedeemRate() {
            return redeemRate;
        }

        public void setRedeemRate(Double redeemRate) {
            this.redeemRate = redeemRate;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getAddLimitMin() {
            return addLimitMin;
        }

        public void setAddLimitMin(Double addLimitMin) {
            this.addLimitMin = addLimitMin;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRiskControlDescUrl() {
            return riskControlDescUrl;
        }

        public void setRiskControlDescUrl(String riskControlDescUrl) {
            this.riskControlDescUrl = riskControlDescUrl;
        }

        public int getLever() {
            return lever;
        }

        /**
         * Unlike the other numeric setters, this one takes a primitive int, so null cannot be
         * passed at all.
         */
        public void setLever(int lever) {
            this.lever = lever;
        }
    }
}
