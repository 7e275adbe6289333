/*
 * Holds one forex display row as strings, int colors and an edit flag, and lets it pass between
 * Android components through a Parcel. writeToParcel writes the seven fields in a fixed order. The
 * Parcel constructor, which CREATOR calls, reads them back in that same order, so any new field
 * must go at the same position in both.
 */
package com.cyrovia.bean.forex;

import android.os.Parcel;
import android.os.Parcelable;

public class ForexProuductBean implements Parcelable {

    public String symbol_zh;
    public String symbol_en;
    /**
     * Stays the five-decimal text "0.00000" until a caller replaces it. closePrice starts with the
     * same text.
     */
    public String openPrice = "0.00000";
    public int OpenPriceTextColor = 0xff333333;
    public String closePrice = "0.00000";
    public int ClosePriceTextColor = 0xff333333;
    public boolean isEdit = false;

    public ForexProuductBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symbol_zh);
        dest.writeString(this.symbol_en);
        dest.writeString(this.openPrice);
        dest.writeInt(this.OpenPriceTextColor);
        dest.writeString(this.closePrice);
        dest.writeInt(this.ClosePriceTextColor);
        // isEdit is written as the byte 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
    }

    protected ForexProuductBean(Parcel in) {
        this.symbol_zh = in.readString();
        this.symbol_en = in.readString();
        this.openPrice = in.readString();
        this.OpenPriceTextColor = in.readInt();
        this.closePrice = in.readString();
        this.ClosePriceTextColor = in.readInt();
        this.isEdit = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ForexProuductBean> CREATOR = new Parcelable.Creator<ForexProuductBean>() {
        @Override
        public ForexProuductBean createFromParcel(Parcel source) {
            return new ForexProuductBean(source);
        }

        @Override
        public ForexProuductBean[] newArray(int size) {
            return new ForexProuductBean[size];
        }
    };
}
