/*
 * Adds download progress fields to LogEvent and keeps the class Parcelable. writeToParcel writes
 * LogEvent's fields first, then path, state, startedAt, updatedAt and totalBytes. The Parcel
 * constructor reads them back in exactly that order, so the two must always change together.
 */
package bili;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 下载任务。
 * 在 {@link LogEvent} 基础上扩展了若干下载相关字段，
 * 支持 Parcelable 跨进程传输。
 */
public final class DownloadTask2 extends LogEvent {
    /**
     * Used by the Parcelable machinery to rebuild tasks; createFromParcel goes through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<DownloadTask2> CREATOR = new Parcelable.Creator<DownloadTask2>() {
        @Override
        public DownloadTask2 createFromParcel(Parcel parcel) {
            return new DownloadTask2(parcel);
        }

        @Override
        public DownloadTask2[] newArray(int size) {
            return new DownloadTask2[size];
        }
    };
    public long totalBytes;
    @NonNull
    public String path;
    public int state;
    public long startedAt;
    public long updatedAt;

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.path);
        parcel.writeInt(this.state);
        parcel.writeLong(this.startedAt);
        parcel.writeLong(this.updatedAt);
        parcel.writeLong(this.totalBytes);
    }

    public DownloadTask2(@NonNull Parcel parcel) {
        super(parcel);
        this.path = parcel.readString();
        this.state = parcel.readInt();
        this.startedAt = parcel.readLong();
        this.updatedAt = parcel.readLong();
        this.totalBytes = parcel.readLong();
    }

    public DownloadTask2(int id, @NonNull String url, @NonNull String path, @NonNull Map<String, String> requestHeader,
                         long contentLength, int direction, @NonNull TaskOptions options, int callbackTimes) {
        super(id, url, path, requestHeader, contentLength, direction, options, callbackTimes);
        // path goes to LogEvent and is also kept here, because this class writes its own copy
        // after LogEvent's fields.
        this.path = path;


    }

}
