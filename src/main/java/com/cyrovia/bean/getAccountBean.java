package com.cyrovia.bean;

/**
 * Account answer: result holds the total and usable amounts.
 * returnCode/returnMessage are the older answer form read by indexAsset/.
 */
public class getAccountBean extends BaseBean {

    private Result result;
    /**
     * An int, so an answer without returnCode reads as 0, while returnMessage stays null.
     */
    private int returnCode;
    private String returnMessage;

    public Result getResult() {
        return result;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public static class Result {

        /**
         * Primitive doubles: a missing amount reads as 0.0, the same as a real zero.
         */
        private double totalAmount;
        private double usableAmount;

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getUsableAmount() {
            return usableAmount;
        }
    }
}
