/*
 * Builds a PerfReport from a parcel by creating an empty one and filling it with readFromParcel,
 * and sizes PerfReport arrays for typed-array reads.
 */
package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

public final class PerfReportCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        PerfReport report = new PerfReport();
        report.readFromParcel(parcel);
        return report;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PerfReport[size];
    }
}
