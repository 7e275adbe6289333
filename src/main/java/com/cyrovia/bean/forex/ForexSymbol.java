/*
 * Carries one forex position or quote, with symbol names, volume, prices, profit, cross-symbol
 * data, stop values and ticket details, and lets it be passed through an Android Parcel. Most
 * fields are public and also have plain getters and setters, so setting one directly or through
 * its setter changes the same field. The six private fields are reachable only through their
 * accessors. writeToParcel and the Parcel constructor handle all twenty-four fields in one
 * matching order, and CREATOR rebuilds instances with that constructor.
 */
package com.cyrovia.bean.forex;

import android.os.Parcel;
import android.os.Parcelable;

public class ForexSymbol implements Parcelable {
    public String symbol_en;
    public String symbol_cn;
    public double volume;
    public int action;

    public double open_price;
    public double close_price;
    public double profit;
    public double crossPrice;
    public int profit_mode;
    public int digits;
    public int own;
    public double contract_size;
    public String crossSymbol;

    public double sell;
    public double buy;
    /**
     * The only field with an explicit initializer, false. In the Parcel it travels as a single
     * byte.
     */
    public boolean isChange = false;
    public double crossSymbolBuy;
    public double crossSymbolSell;

    /**
     * sl and tp are doubles, so a value that was never set reads back as 0.0, not null.
     */
    private double sl;
    private double tp;
    /**
     * open_time and ticket are kept as strings, and this class does no parsing or format check on
     * them.
     */
    private String open_time;
    private String from_name;
    private String ticket;
    private double occupy_asset;

    public ForexSymbol() {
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

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public double getOccupy_asset() {
        return occupy_asset;
    }

    public void setOccupy_asset(double occupy_asset) {
        this.occupy_asset = occupy_asset;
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

    public double getOpen_price() {
        return open_price;
    }

    public void setOpen_price(double open_price) {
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

    public double getCrossPrice() {
        return crossPrice;
    }

    public void setCrossPrice(double crossPrice) {
        this.crossPrice = crossPrice;
    }

    public int getProfit_mode() {
        return profit_mode;
    }

    public void setProfit_mode(int profit_mode) {
        this.profit_mode = profit_mode;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public int getOwn() {
        return own;
    }

    public void setOwn(int own) {
        this.own = own;
    }

    public double getContract_size() {
        return contract_size;
    }

    public void setContract_size(double contract_size) {
        this.contract_size = contract_size;
    }

    public String getCrossSymbol() {
        return crossSymbol;
    }

    public void setCrossSymbol(String crossSymbol) {
        this.crossSymbol = crossSymbol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order: crossSymbolBuy and crossSymbolSell go
     * before sell and buy, and the private fields come last. The Parcel constructor below reads in
     * exactly this sequence. Parcel carries no field names, so swapping two same-typed entries
     * such as sell and buy on one side only would silently exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symbol_en);
        dest.writeString(this.symbol_cn);
        dest.writeDouble(this.volume);
        dest.writeInt(this.action);
        dest.writeDouble(this.open_price);
        dest.writeDouble(this.close_price);
        dest.writeDouble(this.profit);
        dest.writeDouble(this.crossPrice);
        dest.writeInt(this.profit_mode);
        dest.writeInt(this.digits);
        dest.writeInt(this.own);
        dest.writeDouble(this.contract_size);
        dest.writeString(this.crossSymbol);
        dest.writeDouble(this.crossSymbolBuy);
        dest.writeDouble(this.crossSymbolSell);
        dest.writeDouble(this.sell);
        dest.writeDouble(this.buy);
        // isChange is encoded as 1 or 0, and on read any nonzero byte becomes true.
        dest.writeByte(this.isChange ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.sl);
        dest.writeDouble(this.tp);
        dest.writeString(this.open_time);
        dest.writeString(this.from_name);
        dest.writeString(this.ticket);
        dest.writeDouble(this.occupy_asset);
    }

    /**
     * Reads each value in the order writeToParcel wrote it. Reading a String where a double was
     * written, or the reverse, would misalign every later field.
     */
    protected ForexSymbol(Parcel in) {
        this.symbol_en = in.readString();
        this.symbol_cn = in.readString();
        this.volume = in.readDouble();
        this.action = in.readInt();
        this.open_price = in.readDouble();
        this.close_price = in.readDouble();
        this.profit = in.readDouble();
        this.crossPrice = in.readDouble();
        this.profit_mode = in.readInt();
        this.digits = in.readInt();
        this.own = in.readInt();
        this.contract_size = in.readDouble();
        this.crossSymbol = in.readString();
        this.crossSymbolBuy = in.readDouble();
        this.crossSymbolSell = in.readDouble();
        this.sell = in.readDouble();
        this.buy = in.readDouble();
        this.isChange = in.readByte() != 0;
        this.sl = in.readDouble();
        this.tp = in.readDouble();
        this.open_time = in.readString();
        this.from_name = in.readString();
        this.ticket = in.readString();
        this.occupy_asset = in.readDouble();
    }

    /**
     * Parcelable requires this field. Android calls createFromParcel to rebuild a ForexSymbol and
     * newArray to size a typed array, whose slots start as null.
     */
    public static final Parcelable.Creator<ForexSymbol> CREATOR = new Parcelable.Creator<ForexSymbol>() {
        @Override
        public ForexSymbol createFromParcel(Parcel source) {
            return new ForexSymbol(source);
        }

        @Override
        public ForexSymbol[] newArray(int size) {
            return new ForexSymbol[size];
        }
    };
}
