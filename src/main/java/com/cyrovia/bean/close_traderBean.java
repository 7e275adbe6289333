/*
 * Reply to closing a trade: it extends BaseBean with one Result giving the ticket, symbol_en and
 * symbol_cn, action, open and close prices, and profit. Every value in the result is kept as a
 * string.
 */
package com.cyrovia.bean;

/**
 * des:关闭交易数据实体
 */
public class close_traderBean extends BaseBean {

    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class and, unlike several other Result classes, not Serializable. Creating
     * one in code needs an outer instance.
     */
    public class Result {
        private String symbol_en;
        /**
         * A string here, but an int in foreign_exchange_positionsBean.Result, so the two cannot be
         * compared without converting one side.
         */
        private String action;
        private String symbol_cn;
        /**
         * Prices and profit must be parsed before use. For example, profit "-12.5" needs
         * Double.parseDouble to give -12.5.
         */
        private String open_price;
        private String profit;
        private String close_price;
        private String ticket;


        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getSymbol_en() {
            return symbol_en;
        }

        public void setSymbol_en(String symbol_en) {
            this.symbol_en = symbol_en;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getSymbol_cn() {
            return symbol_cn;
        }

        public void setSymbol_cn(String symbol_cn) {
            this.symbol_cn = symbol_cn;
        }

        public String getOpen_price() {
            return open_price;
        }

        public void setOpen_price(String open_price) {
            this.open_price = open_price;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getClose_price() {
            return close_price;
        }

        public void setClose_price(String close_price) {
            this.close_price = close_price;
        }
    }
}
