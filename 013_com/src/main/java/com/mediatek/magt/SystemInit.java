/*
 * Carries a client's startup data (ids, strings, byte arrays, a binder and feature ints) across
 * Binder in a size-prefixed layout. writeToParcel writes a placeholder int and the fields in fixed
 * order, then fills in the total byte count. readFromParcel reads that count first and stops once
 * it has consumed that many bytes. This lets a reader accept a payload with fewer or more trailing
 * fields, provided the field order matches.
 */
package com.mediatek.magt;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class SystemInit implements Parcelable{
    public int pid;
    public int tid;
    public String packageName;
    public String clientVersion;
    public String systemVersion;
    public int render_tid;
    public byte[] signature;
    public byte[] appLicense;
    public IBinder clientDeathListener;
    public int featureReq;
    public int featureInst;

    public int describeContents() {
        return 0 ;
    }

    public final void readFromParcel(Parcel _aidl_parcel) {
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        int _aidl_parcelable_size = _aidl_parcel.readInt();
        // A negative size leaves every field unchanged and the position just after the size int,
        // since the finally block is not reached.
        if (_aidl_parcelable_size < 0) {
            return;
        }
        try {
            this.pid = _aidl_parcel.readInt();
            // After each field, reading stops if the bytes read so far, counting the size int,
            // reach the declared size; later fields keep their current values.
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.tid = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.packageName = _aidl_parcel.readString();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.clientVersion = _aidl_parcel.readString();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.systemVersion = _aidl_parcel.readString();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.render_tid = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.signature = _aidl_parcel.createByteArray();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.appLicense = _aidl_parcel.createByteArray();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.clientDeathListener = _aidl_parcel.readStrongBinder();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.featureReq = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.featureInst = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            return;
        } finally {
            // Runs on every exit, including a throwing read, so the position ends exactly size
            // bytes past the start; for example, a start of 100 and a size of 56 leave it at 156,
            // skipping any unread trailing bytes.
            _aidl_parcel.setDataPosition(_aidl_start_pos + _aidl_parcelable_size);
        }
    }

    public final void writeToParcel(Parcel _aidl_parcel, int _aidl_flag) {
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        _aidl_parcel.writeInt(0);
        _aidl_parcel.writeInt(this.pid);
        _aidl_parcel.writeInt(this.tid);
        _aidl_parcel.writeString(this.packageName);
        _aidl_parcel.writeString(this.clientVersion);
        _aidl_parcel.writeString(this.systemVersion);
        _aidl_parcel.writeInt(this.render_tid);
        _aidl_parcel.writeByteArray(this.signature);
        _aidl_parcel.writeByteArray(this.appLicense);
        _aidl_parcel.writeStrongBinder(this.clientDeathListener);
        _aidl_parcel.writeInt(this.featureReq);
        _aidl_parcel.writeInt(this.featureInst);
        int _aidl_end_pos = _aidl_parcel.dataPosition();
        _aidl_parcel.setDataPosition(_aidl_start_pos);
        // The count includes the 4-byte prefix, matching how the reader measures from its start.
        // For example, starting at 0 and ending at 80 writes 80 at offset 0, then returns the
        // position to 80 for the next write.
        _aidl_parcel.writeInt(_aidl_end_pos - _aidl_start_pos);
        _aidl_parcel.setDataPosition(_aidl_end_pos);
    }

    public static final Creator<SystemInit> CREATOR = new SystemInitCreator();
}
