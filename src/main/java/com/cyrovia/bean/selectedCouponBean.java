/*
 * Holds one coupon's ids, name, type, amount, usage range, spending limit, limit text and validity
 * dates, and lets it pass between Android components through a Parcel. writeToParcel emits the ten
 * fields in declaration order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is how Android reaches that constructor. The accessors below are plain reads and
 * writes with no validation.
 */
package com.cyrovia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class selectedCouponBean implements Parcelable {

    private String couponId;
    private String saleId;
    private String couponName;
    private int couponType;
    /**
     * couponAmount and useLimitAmount are ints, so they cannot hold fractional amounts, and an
     * unset amount is 0.
     */
    private int couponAmount;
    private String useRangeLevel;
    private int useLimitAmount;
    private String useLimitDes;
    /**
     * validateDate and expiredDate stay strings, and this class does no date parsing and no check
     * of their order.
     */
    private String validateDate;
    private String expiredDate;

    public selectedCouponBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Three ints sit among the strings in this stream, in the fourth, fifth and seventh positions.
     * The reader must call readInt at exactly those positions, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeString(this.saleId);
        dest.writeString(this.couponName);
        dest.writeInt(this.couponType);
        dest.writeInt(this.couponAmount);
        dest.writeString(this.useRangeLevel);
        dest.writeInt(this.useLimitAmount);
        dest.writeString(this.useLimitDes);
        dest.writeString(this.validateDate);
        dest.writeString(this.expiredDate);
    }

    protected selectedCouponBean(Parcel in) {
        this.couponId = in.readString();
        this.saleId = in.readString();
        this.couponName = in.readString();
        this.couponType = in.readInt();
        this.couponAmount = in.readInt();
        this.useRangeLevel = in.readString();
        this.useLimitAmount = in.readInt();
        this.useLimitDes = in.readString();
        this.validateDate = in.readString();
        this.expiredDate = in.readString();
    }

    /**
     * Android uses this static field, which must be named CREATOR, to rebuild coupons from a
     * Parcel. newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<selectedCouponBean> CREATOR = new Parcelable.Creator<selectedCouponBean>() {
        @Override
        public selectedCouponBean createFromParcel(Parcel source) {
            return new selectedCouponBean(source);
        }

        @Override
        public selectedCouponBean[] newArray(int size) {
            return new selectedCouponBean[size];
        }
    };

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getUseRangeLevel() {
        return useRangeLevel;
    }

    public void setUseRangeLevel(String useRangeLevel) {
        this.useRangeLevel = useRangeLevel;
    }

    public int getUseLimitAmount() {
        return useLimitAmount;
    }

    public void setUseLimitAmount(int useLimitAmount) {
        this.useLimitAmount = useLimitAmount;
    }

    public String getUseLimitDes() {
        return useLimitDes;
    }

    public void setUseLimitDes(String useLimitDes) {
        this.useLimitDes = useLimitDes;
    }

    public String getValidateDate() {
        return validateDate;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }


}
