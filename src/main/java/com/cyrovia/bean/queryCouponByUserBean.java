/*
 * Lists a user's coupons with id, sale id, name, type, amount, use range, limit amount and
 * description, and validity dates kept as strings.
 */
package com.cyrovia.bean;

import java.util.List;

public class queryCouponByUserBean extends BaseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String couponId;
        private String saleId;
        private String couponName;
        /**
         * couponType is an int code that reads 0 when unset.
         */
        private int couponType;
        /**
         * couponAmount and useLimitAmount are ints, so they cannot hold fractional amounts, and
         * unset values read 0.
         */
        private int couponAmount;
        private String useRangeLevel;
        private int useLimitAmount;
        private String useLimitDesc;
        /**
         * validateDate and expiredDate are strings, so compare them only after parsing them into
         * dates.
         */
        private String validateDate;
        private String expiredDate;

        public String getCouponId() {
            return couponId;
        }

        public String getSaleId() {
            return saleId;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public int getCouponAmount() {
            return couponAmount;
        }

        public String getUseRangeLevel() {
            return useRangeLevel;
        }

        public int getUseLimitAmount() {
            return useLimitAmount;
        }

        public String getUseLimitDesc() {
            return useLimitDesc;
        }

        public String getValidateDate() {
            return validateDate;
        }

        public String getExpiredDate() {
            return expiredDate;
        }
    }
}
