/*
 * Holds one video stream entry of a DASH media response, which Gson fills from the JSON keys named
 * in each SerializedName annotation. Its shape matches the audio entry, with an audio id and a
 * no_rexcode flag added, and with no id field. String and list fields start as empty values, and
 * their setters reject null through Kotlin's parameter check. The companion object carries no
 * members; the codec constants sit on the class itself.
 */
package tv.danmaku.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DashVideo {

    /**
     * Value of codecId that marks an H.264 stream, compared against getCodecId().
     */
    public static final int CODEC_ID_H264 = 7;
    /**
     * Value of codecId that marks an H.265 stream.
     */
    public static final int CODEC_ID_H265 = 12;
    /**
     * Single shared companion instance, built through the marker constructor with null because the
     * no-argument constructor is private.
     */
    public static final DashVideo.Companion Companion = new DashVideo.Companion(null);

    @SerializedName("audio_id")
    private int audioId;
    @SerializedName("bandwidth")
    private int bandWidth;
    @SerializedName("codecid")
    private int codecId;
    @SerializedName("no_rexcode")
    private boolean noRexCode;
    @SerializedName("size")
    private int size;
    @SerializedName("base_url")
    private String baseUrl = "";
    /**
     * The getter returns this same list instance, so callers that change it change this entry.
     */
    @SerializedName("backup_url")
    private ArrayList<String> backupUrls = new ArrayList<>();
    @SerializedName("md5")
    private String md5 = "";

    public final int getAudioId() {
        return audioId;
    }

    public final ArrayList<String> getBackupUrls() {
        return backupUrls;
    }

    public final int getBandWidth() {
        return bandWidth;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final int getCodecId() {
        return codecId;
    }

    public final String getMd5() {
        return md5;
    }

    public final boolean getNoRexCode() {
        return noRexCode;
    }

    public final int getSize() {
        return size;
    }

    public final void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public final void setBackupUrls(ArrayList<String> backupUrls) {
        Intrinsics.checkNotNullParameter(backupUrls, "<set-?>");
        this.backupUrls = backupUrls;
    }

    public final void setBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
    }

    public final void setBaseUrl(String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        this.baseUrl = baseUrl;
    }

    public final void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public final void setMd5(String md5) {
        Intrinsics.checkNotNullParameter(md5, "<set-?>");
        this.md5 = md5;
    }

    public final void setNoRexCode(boolean noRexCode) {
        this.noRexCode = noRexCode;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored and exists to
         * give this public overload a distinct signature.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
