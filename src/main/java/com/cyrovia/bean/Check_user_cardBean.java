/*
 * Server answer adding a result of three text fields to the base code and message: bank name, bank
 * address and card. The fields have getters only.
 */
package com.cyrovia.bean;

public class Check_user_cardBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String bank_name;
        private String bank_addr;
        private String card;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_addr() {
            return bank_addr;
        }

        public String getCard() {
            return card;
        }
    }
}
