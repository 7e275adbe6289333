/*
 * Describes one master trader: name, code, icon, ranking and background text, plus figures such as
 * minimum follow amount, profit rate, hold rate, copy amount, drawdown and copy count.
 */
package com.cyrovia.bean;

import java.io.Serializable;

public class getForexMasterInfo extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Result is Serializable, and every field is a String or a double, so a whole profile can be
     * passed on through Java serialization.
     */
    public static class Result implements Serializable {

        private String masterName;
        private String masterCode;
        /**
         * minFollowUsd, profitRate and copyCount are strings while maxHoldRate, copyAmount and
         * drawDown are doubles. The strings need parsing before any math and may be null; the
         * doubles read 0.0 when unset.
         */
        private String minFollowUsd;
        private String profitRate;
        private double maxHoldRate;
        private double copyAmount;
        private double drawDown;
        private String copyCount;
        private String iconUrl;
        private String ranking;
        private String special;
        private String education;
        private String school;
        private String introduction;

        public String getMasterName() {
            return masterName;
        }

        public String getMasterCode() {
            return masterCode;
        }

        public String getMinFollowUsd() {
            return minFollowUsd;
        }

        public String getProfitRate() {
            return profitRate;
        }

        public double getMaxHoldRate() {
            return maxHoldRate;
        }

        public double getCopyAmount() {
            return copyAmount;
        }

        public double getDrawDown() {
            return drawDown;
        }

        public String getCopyCount() {
            return copyCount;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getRanking() {
            return ranking;
        }

        public String getSpecial() {
            return special;
        }

        public String getEducation() {
            return education;
        }

        public String getSchool() {
            return school;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
