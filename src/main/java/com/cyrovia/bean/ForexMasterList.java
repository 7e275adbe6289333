/*
 * Serializable list reply with a code, a message and a list of Result entries. Each entry
 * describes one master: name and code, icon and home URLs, ranking, minimum follow amounts in RMB
 * and USD, and copy count, copy amount, drawdown and profit-rate figures. The result list stays
 * null when not set, so callers must check it before iterating. Only the two minimum follow
 * amounts are numeric; every other value is a string.
 */
package com.cyrovia.bean;

import java.io.Serializable;
import java.util.List;

public class ForexMasterList implements Serializable {

    private String code;
    private String message;
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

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

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing
     * ForexMasterList. Creating one in code needs an outer instance, as in list.new Result(). Java
     * serialization of a Result also writes that outer list.
     */
    public class Result implements Serializable{

        private String masterCode;
        private String masterName;
        private String iconUrl;
        private String homeUrl;
        /**
         * Ranking is a string, so ordering entries by it needs parsing. As text, "10" sorts before
         * "9".
         */
        private String ranking;
        /**
         * Doubles, unlike the other figures, so they can be compared or formatted directly. They
         * read 0.0 when absent.
         */
        private double minFollowRmb;
        private double minFollowUsd;
        /**
         * Kept as strings, so callers must parse them before sorting or comparing. Sorting
         * profitRate values as text would place "12.5" before "9.0".
         */
        private String copyCount;
        private String copyAmount;
        private String drawDown;
        private String profitRate;

        public String getMasterCode() {
            return masterCode;
        }

        public void setMasterCode(String masterCode) {
            this.masterCode = masterCode;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getHomeUrl() {
            return homeUrl;
        }

        public void setHomeUrl(String homeUrl) {
            this.homeUrl = homeUrl;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public double getMinFollowRmb() {
            return minFollowRmb;
        }

        public void setMinFollowRmb(double minFollowRmb) {
            this.minFollowRmb = minFollowRmb;
        }

        public double getMinFollowUsd() {
            return minFollowUsd;
        }

        public void setMinFollowUsd(double minFollowUsd) {
            this.minFollowUsd = minFollowUsd;
        }

        public String getCopyCount() {
            return copyCount;
        }

        public void setCopyCount(String copyCount) {
            this.copyCount = copyCount;
        }

        public String getCopyAmount() {
            return copyAmount;
        }

        public void setCopyAmount(String copyAmount) {
            this.copyAmount = copyAmount;
        }

        public String getDrawDown() {
            return drawDown;
        }

        public void setDrawDown(String drawDown) {
            this.drawDown = drawDown;
        }

        public String getProfitRate() {
            return profitRate;
        }

        public void setProfitRate(String profitRate) {
            this.profitRate = profitRate;
        }
    }
}
