/*
 * Models a response holding a code, a message and a list of per-product index asset entries. Each
 * Result entry carries credit amounts, margin, shares, market value and profit figures for one
 * product, plus two status flags. Nothing here computes or cross-checks values. Getters return
 * whatever the setters stored, and the list stays null until it is set.
 */
package com.cyrovia.bean;

import java.util.List;

public class getAllIndexAssetBean {
    private String code;
    private String message;
    /**
     * Null until setResult runs, so an empty list and a missing list are two different states.
     */
    private List<Result> result;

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

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Static nested, so entries can be built without an enclosing getAllIndexAssetBean instance.
     */
    public static class Result {

        /**
         * Reads TotaluserPrincipalAmount, which is a separate field from totalPrincipalAmount and
         * userPrincipalAmount despite the similar names. It starts at 0 rather than null.
         */
        public Double getTotaluserPrincipalAmount() {
            return TotaluserPrincipalAmount;
        }

        public void setTotaluserPrincipalAmount(Double totaluserPrincipalAmount) {
            TotaluserPrincipalAmount = totaluserPrincipalAmount;
        }

        /**
         * Initialised to 0d, so unlike the other Double fields it reads as zero, not null, when
         * never set.
         */
        private Double TotaluserPrincipalAmount=0d;//共计授信额
        /**
         * Both flags are primitives that default to false, so an absent value and an explicit
         * false look the same.
         */
        private boolean isUnconfirm=false;//是否还有未确认份额
        private boolean needAddMargin=false;//是否需要追加保证金
        private String productId;//产品id
        private String productName;//产品名称
        /**
         * The remaining Double and Long fields have no initialiser and stay null until set.
         * Unboxing them without a check throws NullPointerException.
         */
        private Double totalPrincipalAmount;//总授信额度
        private Double userPrincipalAmount;//该产品的授信
        private Double totalMargin;//总保证金
        private Double usableMargin;//可用保证金
        private Double totalShare;//总份额
        private Double freezeShare;//冻结份额
        private Double usableShare;//可用份额
        private Double marketValue;//市值
        private Double totalProfit;//总收益
        private Double totalProfitRate;//总收益率（%）
        private Double dailyProfit;//每日收益
        private Double dailyProfitRate;//每日收益率（%）
        private Long profitDate;//收益日期

        /**
         * The getter is isUnconfirm but the setter is setIsUnconfirm. Tools that pair accessors by
         * JavaBeans naming therefore treat them as two different properties.
         */
        public boolean isUnconfirm() {
            return isUnconfirm;
        }

        public void setIsUnconfirm(boolean unconfirm) {
            isUnconfirm = unconfirm;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public Double getFreezeShare() {
            return freezeShare;
        }

        public void setFreezeShare(Double freezeShare) {
            this.freezeShare = freezeShare;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public Double getTotalPrincipalAmount() {
            return totalPrincipalAmount;
        }

        public void setTotalPrincipalAmount(Double totalPrincipalAmount) {
            this.totalPrincipalAmount = totalPrincipalAmount;
        }

        public Double getUserPrincipalAmount() {
            return userPrincipalAmount;
        }

        public void setUserPrincipalAmount(Double userPrincipalAmount) {
            this.userPrincipalAmount = userPrincipalAmount;
        }

        public Double getTotalMargin() {
            return totalMargin;
        }

        public void setTotalMargin(Double totalMargin) {
            this.totalMargin = totalMargin;
        }

        public Double getUsableMargin() {
            return usableMargin;
        }

        public void setUsableMargin(Double usableMargin) {
            this.usableMargin = usableMargin;
        }

        /**
         * Returns the primitive field, so it never yields null.
         */
        public boolean getNeedAddMargin() {
            return needAddMargin;
        }

        /**
         * Takes a boxed Boolean but stores it in a primitive, so passing null throws
         * NullPointerException on unboxing.
         */
        public void setNeedAddMargin(Boolean needAddMargin) {
            this.needAddMargin = needAddMargin;
        }

        public Double getTotalShare() {
            return totalShare;
        }

        public void setTotalShare(Double totalShare) {
            this.totalShare = totalShare;
        }

        public Double getUsableShare() {
            return usableShare;
        }

        public void setUsableShare(Double usableShare) {
            this.usableShare = usableShare;
        }

        public Double getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(Double marketValue) {
            this.marketValue = marketValue;
        }

        public Double getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(Double totalProfit) {
            this.totalProfit = totalProfit;
        }

        public Double getTotalProfitRate() {
            return totalProfitRate;
        }

        public void setTotalProfitRate(Double totalProfitRate) {
            this.totalProfitRate = totalProfitRate;
        }

        public Double getDailyProfit() {
            return dailyProfit;
        }

        public void setDailyProfit(Double dailyProfit) {
            this.dailyProfit = dailyProfit;
        }

        public Double getDailyProfitRate() {
            return dailyProfitRate;
        }

        public void setDailyProfitRate(Double dailyProfitRate) {
            this.dailyProfitRate = dailyProfitRate;
        }

        /**
         * Returned exactly as stored; nothing in this class fixes its unit or time zone.
         */
        public Long getProfitDate() {
            return profitDate;
        }

        public void setProfitDate(Long profitDate) {
            this.profitDate = profitDate;
        }
    }
}
