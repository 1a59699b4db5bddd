/*
 * Gson target for a play-URL response. Each field is filled from the JSON key named in its
 * @SerializedName annotation. MediaResource.parseVideoDataFromUrlResponse copies every field
 * across.
 */
package tv.danmaku.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PlayUrlResponseData {

    /**
     * Keeps the empty-string initializer when the key is missing from the JSON, as do cid and
     * format.
     */
    @SerializedName(value = "aid")
    private String aid = "";

    @SerializedName(value = "cid")
    private String cid = "";

    @SerializedName(value = "quality")
    private int quality;

    /**
     * Has no initializer, so it stays null when the key is missing. MediaResource then builds no
     * audio streams.
     */
    @SerializedName(value = "dash_audio")
    private ArrayList<DashAudio> dashAudioList;

    /**
     * Null when the key is missing. MediaResource then returns null from both of its asset
     * builders.
     */
    @SerializedName(value = "stream_list")
    private ArrayList<Stream> videoStreamList;

    @SerializedName(value = "format")
    private String format = "";

    @SerializedName(value = "timelength")
    private int timeLength;

    /**
     * Becomes MediaResource.videoCodecId, the codec used for segment videos and as the fallback
     * for DASH videos without their own id.
     */
    @SerializedName(value = "video_codecid")
    private int videoCodecId;

    public final String getAid() {
        return aid;
    }

    public final String getCid() {
        return cid;
    }

    public final ArrayList<DashAudio> getDashAudioList() {
        return dashAudioList;
    }

    public final String getFormat() {
        return format;
    }

    public final int getQuality() {
        return quality;
    }

    public final int getTimeLength() {
        return timeLength;
    }

    public final int getVideoCodecId() {
        return videoCodecId;
    }

    public final ArrayList<Stream> getVideoStreamList() {
        return videoStreamList;
    }

    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final void setCid(String cid) {
        this.cid = cid;
    }

    public final void setDashAudioList(ArrayList<DashAudio> dashAudioList) {
        this.dashAudioList = dashAudioList;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public final void setVideoCodecId(int videoCodecId) {
        this.videoCodecId = videoCodecId;
    }

    public final void setVideoStreamList(ArrayList<Stream> videoStreamList) {
        this.videoStreamList = videoStreamList;
    }
}
