/*
 * Positions reply: it extends BaseBean with a list of Result entries, one per position. Each entry
 * holds the symbol names, action, open time and price, close price, profit, and a ticket. It also
 * holds the own, from_id and from_name values, the occupied asset, the volume, digits, and two
 * more doubles. The list stays null when it is not set, so callers must check it before iterating.
 */
package com.cyrovia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * des:外汇持仓信息数据实体
 */
public class foreign_exchange_positionsBean extends BaseBean {

    private List<Result> result;

    /**
     * The accessors are named list but read the field result. With Gson, as in GsonRequest, the
     * JSON key must be result.
     */
    public List<Result> getList() {
        return result;
    }

    public void setList(List<Result> list) {
        this.result = list;
    }

    /**
     * Static nested and Serializable, so entries can be created directly and written with Java
     * serialization without an outer bean.
     */
    public static class Result implements Serializable {
        private String symbol_en;
        /**
         * An int here, unlike the string action in close_traderBean.Result.
         */
        private int action;
        private String open_time;
        private String symbol_cn;
        /**
         * A string while close_price is a double. Any arithmetic between them needs parsing first:
         * "1.1050" becomes 1.105 through Double.parseDouble.
         */
        private String open_price;
        private double profit;
        private double close_price;
        private double sl;
        private double tp;
        private int own;
        private String from_id;
        private String from_name;
        private String ticket;
        /**
         * Numeric fields default to 0 or 0.0 when absent from the reply.
         */
        private double occupy_asset;
        private double volume;
        /**
         * Public with no accessor, so callers read the field directly.
         */
        public int digits;

        public double getOccupy_asset() {
            return occupy_asset;
        }

        public void setOccupy_asset(double occupy_asset) {
            this.occupy_asset = occupy_asset;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public double getSl() {
            return sl;
        }

        public void setSl(double sl) {
            this.sl = sl;
        }

        public double getTp() {
            return tp;
        }

        public void setTp(double tp) {
            this.tp = tp;
        }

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

        public double getVolume() {
            return volume;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getOpen_price() {
            return open_price;
        }

        public void setOpen_price(String open_price) {
            this.open_price = open_price;
        }

        public double getClose_price() {
            return close_price;
        }

        public void setClose_price(double close_price) {
            this.close_price = close_price;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public int getOwn() {
            return own;
        }

        public void setOwn(int own) {
            this.own = own;
        }

        public String getFrom_id() {
            return from_id;
        }

        public void setFrom_id(String from_id) {
            this.from_id = from_id;
        }

        public String getFrom_name() {
            return from_name;
        }

        public void setFrom_name(String from_name) {
            this.from_name = from_name;
        }
    }
}
