package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CPU/GPU boost the service grants or reports: mode, target, level, duration and flag.
 * Size-prefixed Parcelable like the other service types.
 */
public class BoostRequest implements Parcelable {
    public int mode;
    public int target;
    public int level;
    public int duration;
    public int flag;

    public int describeContents() {
        return 0;
    }

    /**
     * A size header comes first, and each later field is read only while still inside that size. A
     * shorter parcel leaves the later fields unchanged, and the finally skips fields a longer one
     * adds.
     */
    public final void readFromParcel(Parcel _aidl_parcel) {
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        int _aidl_parcelable_size = _aidl_parcel.readInt();
        // A negative size returns before the try, so no fields change and the position is left
        // just after the header.
        if (_aidl_parcelable_size < 0) {
            return;
        }
        try {
            this.mode = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.target = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.level = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.duration = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.flag = _aidl_parcel.readInt();
        } finally {
            _aidl_parcel.setDataPosition(_aidl_start_pos + _aidl_parcelable_size);
        }
    }

    public final void writeToParcel(Parcel _aidl_parcel, int _aidl_flag) {
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        // This writes a placeholder for the size, overwritten below once the end is known. The
        // size counts itself: 4 + 5 × 4 = 24 bytes.
        _aidl_parcel.writeInt(0);
        _aidl_parcel.writeInt(this.mode);
        _aidl_parcel.writeInt(this.target);
        _aidl_parcel.writeInt(this.level);
        _aidl_parcel.writeInt(this.duration);
        _aidl_parcel.writeInt(this.flag);
        int _aidl_end_pos = _aidl_parcel.dataPosition();
        _aidl_parcel.setDataPosition(_aidl_start_pos);
        _aidl_parcel.writeInt(_aidl_end_pos - _aidl_start_pos);
        // This restores the position to the end of the fields for whatever is written next.
        _aidl_parcel.setDataPosition(_aidl_end_pos);
    }

    public static final Creator<BoostRequest> CREATOR = new BoostRequestCreator();
}
