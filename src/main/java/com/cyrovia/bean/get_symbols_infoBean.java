/*
 * Models trading-symbol details: English and Chinese names plus integer and double settings such
 * as digits, stop level, contract size, swap and margin values. A single Result sits in a public
 * field that also has accessors. Every numeric field is primitive, so an unset value reads as 0 or
 * 0.0 rather than null.
 */
package com.cyrovia.bean;

public class get_symbols_infoBean extends BaseBean {
    /**
     * Non-static inner class, so creating a Result directly needs an enclosing
     * get_symbols_infoBean instance.
     */
    public class Result {
        private String symbol_en; //交易品种英文名称
        private String symbol_cn; //交易品种中文名称
        /**
         * The int mode and type fields below are raw codes; nothing here limits them to a set of
         * allowed values.
         */
        private int digits;
        private int stops_level;
        private int gtc_pendings;
        /**
         * contract_size is an int, so a fractional value cannot be represented here.
         */
        private int contract_size;
        private int profit_mode; //收益模式
        private int swap_type;
        /**
         * swap_long and swap_short are independent doubles stored as given, with no sign or range
         * check.
         */
        private double swap_long;
        private double swap_short;
        private int margin_mode;
        private int margin_hedged;

        public String getSymbol_en() {
            return symbol_en;
        }

        public void setSymbol_en(String symbol_en) {
            this.symbol_en = symbol_en;
        }

        public String getSymbol_cn() {
            return symbol_cn;
        }

        public void setSymbol_cn(String symbol_cn) {
            this.symbol_cn = symbol_cn;
        }

        public int getDigits() {
            return digits;
        }

        public void setDigits(int digits) {
            this.digits = digits;
        }

        public int getStops_level() {
            return stops_level;
        }

        public void setStops_level(int stops_level) {
            this.stops_level = stops_level;
        }

        public int getGtc_pendings() {
            return gtc_pendings;
        }

        public void setGtc_pendings(int gtc_pendings) {
            this.gtc_pendings = gtc_pendings;
        }

        public int getContract_size() {
            return contract_size;
        }

        public void setContract_size(int contract_size) {
            this.contract_size = contract_size;
        }

        public int getProfit_mode() {
            return profit_mode;
        }

        public void setProfit_mode(int profit_mode) {
            this.profit_mode = profit_mode;
        }

        public int getSwap_type() {
            return swap_type;
        }

        public void setSwap_type(int swap_type) {
            this.swap_type = swap_type;
        }

        public double getSwap_long() {
            return swap_long;
        }

        public void setSwap_long(double swap_long) {
            this.swap_long = swap_long;
        }

        public double getSwap_short() {
            return swap_short;
        }

        public void setSwap_short(double swap_short) {
            this.swap_short = swap_short;
        }

        public int getMargin_mode() {
            return margin_mode;
        }

        public void setMargin_mode(int margin_mode) {
            this.margin_mode = margin_mode;
        }

        public int getMargin_hedged() {
            return margin_hedged;
        }

        public void setMargin_hedged(int margin_hedged) {
            this.margin_hedged = margin_hedged;
        }
    }

    /**
     * Public as well as exposed through accessors; it is null until assigned.
     */
    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

}
