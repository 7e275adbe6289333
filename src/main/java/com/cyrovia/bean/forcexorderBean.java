/*
 * Parcelable holder for a master's name and code, follow amounts in RMB and USD kept as strings,
 * and a double rate. writeToParcel and the Parcel constructor use the order masterName, FollowRmb,
 * FollowUsd, rate, masterCode, not the field declaration order. Both must change together, or a
 * string would be read where the double was written.
 */
package com.cyrovia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:外汇带单id数据实体
 */
public class forcexorderBean implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances. newArray allocates an array
     * of nulls.
     */
    public static final Creator<forcexorderBean> CREATOR = new Creator<forcexorderBean>() {
        @Override
        public forcexorderBean createFromParcel(Parcel in) {
            return new forcexorderBean(in);
        }

        @Override
        public forcexorderBean[] newArray(int size) {
            return new forcexorderBean[size];
        }
    };

    private String masterName;
    private String masterCode;
    private String FollowRmb;
    private String FollowUsd;
    private double rate;


    /**
     * Leaves every string null and rate at 0.0. Parcel writes and reads null strings as null, so a
     * default instance survives a round trip.
     */
    public forcexorderBean() {
    }

    protected forcexorderBean(Parcel in) {
        this.masterName = in.readString();
        this.FollowRmb = in.readString();
        this.FollowUsd = in.readString();
        // Read between the strings in the exact position where writeToParcel writes it. Moving it
        // on one side only shifts every later value.
        this.rate = in.readDouble();
        this.masterCode = in.readString();
    }

    /**
     * Returns the same static CREATOR instance; it is not a new one.
     */
    public static Creator<forcexorderBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.masterName);
        dest.writeString(this.FollowRmb);
        dest.writeString(this.FollowUsd);
        // The double goes fourth, and masterCode last even though it is declared second.
        dest.writeDouble(this.rate);
        dest.writeString(this.masterCode);
    }

    public String getMasterCode() {
        return masterCode;
    }

    public void setMasterCode(String masterCode) {
        this.masterCode = masterCode;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getFollowRmb() {
        return FollowRmb;
    }

    public void setFollowRmb(String FollowRmb) {
        this.FollowRmb = FollowRmb;
    }

    public String getFollowUsd() {
        return FollowUsd;
    }

    public void setFollowUsd(String FollowUsd) {
        this.FollowUsd = FollowUsd;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
