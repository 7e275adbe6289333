/*
 * Carries one Result with a ticket, the symbol in English and Chinese, an int action, and
 * open_price, volume, tp, sl and occupy_asset values. Every field except action is a String, so
 * callers must parse values before doing arithmetic. action defaults to 0 when never set.
 */
package com.cyrovia.bean;

public class open_traderBean extends BaseBean {
    /**
     * Non-static inner class, so building a Result directly needs an enclosing open_traderBean
     * instance.
     */
    public class Result {
        /**
         * ticket is a String, so compare it with equals, not ==.
         */
        private String ticket;
        private String symbol_en; //交易品种英文名称
        private int action; //交易方向
        private String symbol_cn; //交易品种中文名称
        /**
         * These values are kept as text, so no rounding happens here. Any parse error shows up
         * only where a caller converts them.
         */
        private String open_price;
        private String volume; // 交易口数
        private String tp;
        private String sl;
        private String occupy_asset;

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

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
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

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public String getSl() {
            return sl;
        }

        public void setSl(String sl) {
            this.sl = sl;
        }

        public String getOccupy_asset() {
            return occupy_asset;
        }

        public void setOccupy_asset(String occupy_asset) {
            this.occupy_asset = occupy_asset;
        }
    }

    /**
     * Public field that also has accessors; it is null until assigned.
     */
    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

}
