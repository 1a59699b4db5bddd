/*
 * Rebuilds a ThreadLoad from a parcel by filling a default instance through readFromParcel;
 * newArray makes a typed array of null slots.
 */
package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThreadLoadCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel in) {
        ThreadLoad r = new ThreadLoad();
        r.readFromParcel(in);
        return r;
    }

    @Override public final Object[] newArray(int size) {
        return new ThreadLoad[size];
    }
}
