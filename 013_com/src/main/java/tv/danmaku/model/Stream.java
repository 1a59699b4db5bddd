package tv.danmaku.model;

import bili.Alias;

/**
 * One quality variant. Normally exactly one of dashVideo and segmentVideo is set. MediaResource
 * checks dashVideo first, so when both are present the DASH data wins.
 */
public final class Stream {

    @Alias(value = "dash_video")
    private DashVideo dashVideo;

    @Alias(value = "segment_video")
    private SegmentVideo segmentVideo;

    @Alias(value = "stream_info")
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
