/*
 * Implements Parcelable so the pair of names can travel in an Intent or Bundle. writeToParcel and
 * the Parcel constructor used by CREATOR must handle the fields in the same order.
 */
package com.cyrovia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen symbol: Chinese and English name.
 */
public class SymbolBean implements Parcelable {

    private String zh;
    private String en;

    public SymbolBean(String zh, String en) {
        this.zh = zh;
        this.en = en;
    }

    protected SymbolBean(Parcel in) {
        // The read order, zh then en, must match writeToParcel; swapping only one side would swap
        // the names on arrival.
        this.zh = in.readString();
        this.en = in.readString();
    }

    public static final Parcelable.Creator<SymbolBean> CREATOR = new Parcelable.Creator<SymbolBean>() {
        @Override
        public SymbolBean createFromParcel(Parcel source) {
            return new SymbolBean(source);
        }

        @Override
        public SymbolBean[] newArray(int size) {
            return new SymbolBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.zh);
        dest.writeString(this.en);
    }

    public String getZh() {
        return zh;
    }

    public String getEn() {
        return en;
    }
}
