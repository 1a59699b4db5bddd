package bili;

import android.os.Parcel;
import android.os.Parcelable;

/** The app's identity as the analytics runtime reports it: the public header of an event. */
public final class CommonInfo implements Parcelable {
    public final String deviceName;
    public final String fingerprint;
    public final int versionCode;
    public final int buildId;
    public final String mobiApp;
    public final String channel;
    public final String flavor;

    public CommonInfo(String deviceName, String fingerprint, int versionCode, int buildId, String mobiApp, String channel, String flavor) {
        this.deviceName = deviceName;
        this.fingerprint = fingerprint;
        this.versionCode = versionCode;
        this.buildId = buildId;
        this.mobiApp = mobiApp;
        this.channel = channel;
        this.flavor = flavor;
    }

    /**
     * Fields are read in the order writeToParcel writes them: string, string, int, int, then three
     * strings. Changing either side alone mixes the fields up.
     */
    public CommonInfo(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(deviceName);
        parcel.writeString(fingerprint);
        parcel.writeInt(versionCode);
        parcel.writeInt(buildId);
        parcel.writeString(mobiApp);
        parcel.writeString(channel);
        parcel.writeString(flavor);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<CommonInfo> CREATOR = new Creator<CommonInfo>() {
        @Override
        public CommonInfo createFromParcel(Parcel parcel) {
            return new CommonInfo(parcel);
        }

        @Override
        public CommonInfo[] newArray(int size) {
            // newArray returns an array of nulls for the Parcelable machinery to fill.
            return new CommonInfo[size];
        }
    };
}
