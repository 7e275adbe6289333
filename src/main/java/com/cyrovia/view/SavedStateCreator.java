/*
 * Parcelable creator that rebuilds UnderlinePageIndicator.SavedState through its Parcel
 * constructor and allocates typed arrays of it.
 */
package com.cyrovia.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<UnderlinePageIndicator.SavedState> {
    @Override
    public UnderlinePageIndicator.SavedState createFromParcel(Parcel in) {
        return new UnderlinePageIndicator.SavedState(in);
    }

    @Override
    public UnderlinePageIndicator.SavedState[] newArray(int size) {
        return new UnderlinePageIndicator.SavedState[size];
    }
}
