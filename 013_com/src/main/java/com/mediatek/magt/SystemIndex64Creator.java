/*
 * Rebuilds a SystemIndex64 from a parcel by filling a default instance through readFromParcel;
 * newArray makes a typed array of null slots.
 */
package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

public final class SystemIndex64Creator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel in) {
        SystemIndex64 r = new SystemIndex64();
        r.readFromParcel(in);
        return r;
    }

    @Override public final Object[] newArray(int size) {
        return new SystemIndex64[size];
    }
}
