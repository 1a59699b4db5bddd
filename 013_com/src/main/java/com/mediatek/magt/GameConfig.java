package com.mediatek.magt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One game setting sent to the service: an id and its value. Size-prefixed Parcelable like the
 * other service types.
 */
public class GameConfig implements Parcelable {
    public int configId;
    public int value;

    public int describeContents() {
        return 0;
    }

    public final void readFromParcel(Parcel _aidl_parcel) {
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        // The layout matches BoostRequest. A parcel that ends after configId leaves value
        // unchanged, and the finally skips unknown trailing fields.
        int _aidl_parcelable_size = _aidl_parcel.readInt();
        if (_aidl_parcelable_size < 0) {
            return;
        }
        try {
            this.configId = _aidl_parcel.readInt();
            if (_aidl_parcel.dataPosition() - _aidl_start_pos >= _aidl_parcelable_size) return;
            this.value = _aidl_parcel.readInt();
        } finally {
            _aidl_parcel.setDataPosition(_aidl_start_pos + _aidl_parcelable_size);
        }
    }

    public final void writeToParcel(Parcel _aidl_parcel, int _aidl_flag) {
        int _aidl_start_pos = _aidl_parcel.dataPosition();
        // This writes a size placeholder that becomes 4 + 2 × 4 = 12 bytes, counting itself.
        _aidl_parcel.writeInt(0);
        _aidl_parcel.writeInt(this.configId);
        _aidl_parcel.writeInt(this.value);
        int _aidl_end_pos = _aidl_parcel.dataPosition();
        _aidl_parcel.setDataPosition(_aidl_start_pos);
        _aidl_parcel.writeInt(_aidl_end_pos - _aidl_start_pos);
        _aidl_parcel.setDataPosition(_aidl_end_pos);
    }

    public static final Creator<GameConfig> CREATOR = new GameConfigCreator();
}
