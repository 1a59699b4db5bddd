/*
 * Parcelable task record that extends TrackerRequest with media details such as dimensions,
 * codecs, rates, offsets and several strings. It can be built from the parent's full argument
 * list, copied from a TaskSpec, or restored from a Parcel. The Parcel path first lets the parent
 * read its part, then reads this class's fields in the same order writeToParcel writes them after
 * the parent's data.
 */
package bili;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Map;

public class ExtendedTaskInfo extends TrackerRequest {

    public static final Creator<ExtendedTaskInfo> CREATOR = new Creator<ExtendedTaskInfo>() {

        @Override
        public ExtendedTaskInfo createFromParcel(Parcel parcel) {
            return new ExtendedTaskInfo(parcel);
        }

        @Override
        public ExtendedTaskInfo[] newArray(int capacity) {
            return new ExtendedTaskInfo[capacity];
        }
    };

    public int quality;
    public int width, height;
    public int frameRate, channels, bitDepth, startOffset, endOffset, sampleRate;

    public String label, mimeType, codec, audioCodec, container, path2, checksum, bitrate, sourceUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parent's data must come first, because the Parcel constructor calls super(parcel)
        // before reading any field here.
        super.writeToParcel(parcel, flags);
        // The order here differs from declaration order, with sourceUrl first and the offsets
        // last; the Parcel constructor mirrors it exactly.
        parcel.writeString(sourceUrl);
        parcel.writeString(mimeType);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(codec);
        parcel.writeString(audioCodec);
        parcel.writeString(container);
        parcel.writeString(bitrate);
        parcel.writeInt(frameRate);
        parcel.writeInt(sampleRate);
        parcel.writeInt(channels);
        parcel.writeInt(bitDepth);
        parcel.writeInt(quality);
        parcel.writeString(label);
        parcel.writeString(path2);
        parcel.writeString(checksum);
        parcel.writeInt(startOffset);
        parcel.writeInt(endOffset);
    }

    public ExtendedTaskInfo(int taskId, String url, String path, Map<String, String> mapRequest, long l, int i, PeerInfo peerInfo, int mode) {
        // Only the parent is set up here; every media field keeps its Java default of 0 or null.
        super(taskId, url, path, mapRequest, l, i, peerInfo, mode);
    }

    public ExtendedTaskInfo(Parcel parcel) {
        super(parcel);
        sourceUrl = parcel.readString();
        mimeType = parcel.readString();
        width = parcel.readInt();
        height = parcel.readInt();
        codec = parcel.readString();
        audioCodec = parcel.readString();
        container = parcel.readString();
        bitrate = parcel.readString();
        frameRate = parcel.readInt();
        sampleRate = parcel.readInt();
        channels = parcel.readInt();
        bitDepth = parcel.readInt();
        quality = parcel.readInt();
        label = parcel.readString();
        path2 = parcel.readString();
        checksum = parcel.readString();
        startOffset = parcel.readInt();
        endOffset = parcel.readInt();
    }

    public ExtendedTaskInfo(@NonNull TaskSpec qualityInfo) {
        // The fixed values 9, "001538" and 1 go to the parent's six-argument constructor,
        // alongside the spec's taskId, url and headers.
        super(qualityInfo.taskId, 9, "001538", qualityInfo.url, qualityInfo.headers, 1);
        // Each media field is then copied one by one from the spec; the string fields share
        // references with it.
        sourceUrl = qualityInfo.sourceUrl;
        mimeType = qualityInfo.mimeType;
        width = qualityInfo.width;
        height = qualityInfo.height;
        codec = qualityInfo.codec;
        audioCodec = qualityInfo.audioCodec;
        container = qualityInfo.container;
        bitrate = qualityInfo.bitrate;
        frameRate = qualityInfo.frameRate;
        sampleRate = qualityInfo.sampleRate;
        channels = qualityInfo.channels;
        bitDepth = qualityInfo.bitDepth;
        quality = qualityInfo.quality;
        label = qualityInfo.label;
        path2 = qualityInfo.path2;
        checksum = qualityInfo.checksum;
        startOffset = qualityInfo.startOffset;
        endOffset = qualityInfo.endOffset;
    }
}
