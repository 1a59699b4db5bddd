/*
 * One entry of stream_list. It holds a DASH video, a segmented video and stream info, each null
 * when its key is absent. MediaResource chooses its conversion by whether the first stream's DASH
 * video is null, and takes stream quality from the stream info.
 */
package tv.danmaku.model;

import com.google.gson.annotations.SerializedName;

public final class Stream {

    @SerializedName(value = "dash_video")
    private DashVideo dashVideo;

    @SerializedName(value = "segment_video")
    private SegmentVideo segmentVideo;

    @SerializedName(value = "stream_info")
    private StreamInfo streamInfo;

    public final DashVideo getDashVideo() {
        return dashVideo;
    }

    public final SegmentVideo getSegmentVideo() {
        return segmentVideo;
    }

    public final StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public final void setDashVideo(DashVideo dashVideo) {
        this.dashVideo = dashVideo;
    }

    public final void setSegmentVideo(SegmentVideo segmentVideo) {
        this.segmentVideo = segmentVideo;
    }

    public final void setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }
}
