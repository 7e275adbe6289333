/*
 * Holds a user's profile: status code, user name, mt4Id, user id, mobile, certificate number and
 * real name.
 */
package com.cyrovia.bean;

public class userInfoBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * userStatus and mt4Id are ints that read 0 when unset, so 0 cannot be told apart from an
         * absent value.
         */
        private int userStatus;
        private String userName;
        private int mt4Id;
        private String userId;
        private String mobile;
        /**
         * The string fields may be null when the answer omits them.
         */
        private String certificateNo;
        private String realName;

        public int getUserStatus() {
            return userStatus;
        }

        public String getUserName() {
            return userName;
        }

        public int getMt4Id() {
            return mt4Id;
        }

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public String getRealName() {
            return realName;
        }
    }
}
