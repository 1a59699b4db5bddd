/*
 * Parcelable record of one thread's id, group, priority and preemption time, written as a byte
 * count followed by four ints. It is read back with the same bounds checks. With all fields
 * present, the count is 20: 4 bytes for the count itself plus 16 for the ints.
 */
package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreadLoad implements Parcelable{
    public int tid;
    public int tidGroup;
    public int priority;
    public int preemptTime;

    public int describeContents() {
        return 0 ;
    }

    public final void readFromParcel(Parcel _aidl_parcel) {
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        int _aidl_parcelable_size = _aidl_parcel.readInt();
        // Returns with fields untouched and the position just after the count.
        if (_aidl_parcelable_size < 0) {
            return;
        }
        try {

            this.tid = _aidl_parcel.readInt();
            // A shorter payload stops reading here or at a later check, leaving the remaining
            // fields as they were.
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;

            this.tidGroup = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;

            this.priority = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;

            this.preemptTime = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
        } finally {
            // Always jumps to start plus size, so trailing bytes this class does not know are
            // skipped.
            _aidl_parcel.setDataPosition(_aidl_start_pos + _aidl_parcelable_size);
        }

    }

    public final void writeToParcel(Parcel _aidl_parcel, int _aidl_flag) {
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        _aidl_parcel.writeInt(0); // Place holder, will be replaced with actual size later.
        _aidl_parcel.writeInt(this.tid);
        _aidl_parcel.writeInt(this.tidGroup);
        _aidl_parcel.writeInt(this.priority);
        _aidl_parcel.writeInt(this.preemptTime);
        int _aidl_end_pos = _aidl_parcel.dataPosition();
        _aidl_parcel.setDataPosition(_aidl_start_pos);
        _aidl_parcel.writeInt(_aidl_end_pos - _aidl_start_pos);
        _aidl_parcel.setDataPosition(_aidl_end_pos);
    }

    public static final Creator<ThreadLoad> CREATOR = new ThreadLoadCreator();
}
