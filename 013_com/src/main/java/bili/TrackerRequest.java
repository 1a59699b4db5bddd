/*
 * Parcelable record of one tracker request. It holds host and path, a copy of the headers, type
 * and flag bits, creation time, a computed result code and an optional CommonInfo. It also holds
 * mutable bookkeeping: requestId, retryCount, timeoutMillis and extra. Two constructors stamp the
 * current time and let ResultCalculator derive result, a third takes both as given, and the Parcel
 * constructor restores the fields writeToParcel writes.
 */
package bili;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class TrackerRequest implements Parcelable {
    public static final Parcelable.Creator<TrackerRequest> CREATOR = new Parcelable.Creator<TrackerRequest>() {
        @Override
        public TrackerRequest createFromParcel(Parcel parcel) {
            return new TrackerRequest(parcel);
        }

        @Override
        public TrackerRequest[] newArray(int size) {
            return new TrackerRequest[size];
        }
    };
    public final long createdAt;
    public String extra = "";
    public final int flags;
    @NonNull
    public final Map<String, String> headers;
    @NonNull
    public final String host;
    public final String path;
    @NonNull
    public CommonInfo peerInfo;
    public long requestId;
    public int result;
    public int retryCount;
    public long timeoutMillis;
    public final int type;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Takes result and createdAt as given instead of computing them. requestId, retryCount and
     * timeoutMillis start at 0, and extra starts as an empty string.
     */
    public TrackerRequest(int result, @NonNull String host, @NonNull String path, @NonNull Map<String, String> headers, long createdAt, int type, @NonNull CommonInfo peerInfo, int flags) {
        this.result = result;
        this.type = type;
        this.host = host;
        this.path = path;
        this.headers = copyHeaders(headers);
        this.flags = flags;
        this.peerInfo = peerInfo;
        this.createdAt = createdAt;
    }

    /**
     * peerInfo is fetched from NeuronRuntime only when withCommonInfo is true; otherwise it stays
     * null.
     */
    public TrackerRequest(boolean resultFlag, int type, @NonNull String host, @NonNull String path, @NonNull Map<String, String> headers, int flags, boolean withCommonInfo) {
        this.type = type;
        this.host = host;
        this.path = path;
        this.headers = copyHeaders(headers);
        this.flags = flags;
        if (withCommonInfo) {
            this.peerInfo = NeuronRuntime.getInstance().getCommonInfo();
        }
        this.createdAt = System.currentTimeMillis();
        // Runs last because ResultCalculator receives this and may read the fields set above.
        this.result = ResultCalculator.calculate(resultFlag, this);
    }

    public TrackerRequest(boolean resultFlag, int type, @NonNull String host, @NonNull String path, @NonNull Map<String, String> headers, int flags) {
        this.type = type;
        this.host = host;
        this.path = path;
        this.headers = copyHeaders(headers);
        this.flags = flags;
        this.createdAt = System.currentTimeMillis();
        this.result = ResultCalculator.calculate(resultFlag, this);
    }

    @NonNull
    public final Map<String, String> copyHeaders(@NonNull Map<String, String> map) {
        HashMap<String, String> hashMap = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!(key == null || value == null)) {
                hashMap.put(key, value);
            }
        }
        return hashMap;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order here must match the Parcel constructor exactly. timeoutMillis is not
        // written, so it reads back as 0.
        parcel.writeLong(this.requestId);
        parcel.writeString(this.path);
        parcel.writeInt(this.result);
        parcel.writeLong(this.createdAt);
        parcel.writeString(this.host);
        DanmakuSettingsKt.writeStringMap(parcel, this.headers);
        parcel.writeParcelable(this.peerInfo, flags);
        parcel.writeString(this.extra);
        parcel.writeInt(this.retryCount);
        parcel.writeInt(this.type);
        parcel.writeInt(this.flags);
    }

    public TrackerRequest(Parcel parcel) {
        this.requestId = parcel.readLong();
        this.path = parcel.readString();
        this.result = parcel.readInt();
        this.createdAt = parcel.readLong();
        this.host = parcel.readString();
        HashMap<String, String> hashMap = new HashMap<>();
        this.headers = hashMap;
        // headers is assigned first and then filled in place by readStringMap.
        DanmakuSettingsKt.readStringMap(parcel, hashMap);
        // Uses CommonInfo's class loader so the stored parcelable can be instantiated.
        this.peerInfo = (CommonInfo) parcel.readParcelable(CommonInfo.class.getClassLoader());
        this.extra = parcel.readString();
        this.retryCount = parcel.readInt();
        this.type = parcel.readInt();
        this.flags = parcel.readInt();
    }
}
