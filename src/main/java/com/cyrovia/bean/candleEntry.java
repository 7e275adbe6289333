/*
 * Candle data point that extends Entry with four floats for the open, close, and high and low
 * shadow values. It is Parcelable, so it can travel in a Bundle or Intent. writeToParcel writes
 * the Entry data first, then high, low, close and open. The Parcel constructor reads them back in
 * that same order, so both sides must change together or values land in the wrong fields.
 */
package com.cyrovia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class candleEntry extends Entry {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray just
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<candleEntry> CREATOR = new Parcelable.Creator<candleEntry>() {


        @Override
        public candleEntry createFromParcel(Parcel source) {
            return new candleEntry(source);
        }

        @Override
        public candleEntry[] newArray(int size) {
            return new candleEntry[size];
        }


    };
    /**
     * 阴影的高端值
     */
    private float mShadowHigh = 0f;
    /**
     * 阴影的低端值
     */
    private float mShadowLow = 0f;
    /**
     * 收盘值
     */
    private float mClose = 0f;
    /**
     * 开盘值
     */
    private float mOpen = 0f;

    public candleEntry() {
        super();
    }

    /**
     * Set only by the five-argument constructor and never written to the Parcel, so a rebuilt
     * entry has xIndex 0.
     */
    private int xIndex;

    /**
     * 构造函数
     */
    public candleEntry(int xIndex, float mOpen, float shadowH, float shadowL, float mClose) {
        super();
        this.xIndex = xIndex;
        this.mOpen = mOpen;
        this.mShadowHigh = shadowH;
        this.mShadowLow = shadowL;
        this.mClose = mClose;

    }

    protected candleEntry(Parcel in) {
        // Entry's data must be read first to mirror super.writeToParcel.
        super(in);
        this.mShadowHigh = in.readFloat();
        this.mShadowLow = in.readFloat();
        this.mClose = in.readFloat();
        this.mOpen = in.readFloat();
    }

    public float getmShadowHigh() {
        return mShadowHigh;
    }

    public void setmShadowHigh(float mShadowHigh) {
        this.mShadowHigh = mShadowHigh;
    }

    public float getmShadowLow() {
        return mShadowLow;
    }

    public void setmShadowLow(float mShadowLow) {
        this.mShadowLow = mShadowLow;
    }

    public float getmClose() {
        return mClose;
    }

    public void setmClose(float mClose) {
        this.mClose = mClose;
    }

    public float getmOpen() {
        return mOpen;
    }

    public void setmOpen(float mOpen) {
        this.mOpen = mOpen;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first so the Parcel constructor's super(in) finds Entry's data at the start.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.mShadowHigh);
        dest.writeFloat(this.mShadowLow);
        dest.writeFloat(this.mClose);
        dest.writeFloat(this.mOpen);
    }
}
