/*
 * Holds one video's identifiers, playback settings and stream lists, and turns the stream lists
 * into IjkMediaAsset objects for the player. parseVideoDataFromUrlResponse copies the response
 * fields in. Speed, mute, start position, looping and preferred quality come only through setters.
 * translateToIjkMediaAsset builds a whole asset. It uses either DASH video plus DASH audio, or the
 * plain segments of the first stream, depending on whether the first stream has a DASH video.
 * getIjkVideoMediaStreams builds only the DASH video streams. Both read videoStreamList and return
 * null while it is null or empty, so it must be filled before either is called.
 */
package tv.danmaku.model;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaAsset;

/**
 * Lists are held by reference. The parse method and the setters store the caller's lists, and the
 * getters hand the same objects back, so a change on either side is seen by the other.
 */
public final class MediaResource implements IMediaAssetTranslator {

    private String aid = "";

    /**
     * Has no initializer, unlike aid and cid, so it stays null until setBvId. Parsing a response
     * never sets it.
     */
    private String bvId;

    private String cid = "";

    /**
     * Copied from the response. The asset builders do not read it: they use preferQuality, or the
     * per-stream StreamInfo quality, instead.
     */
    private int quality;

    private ArrayList<DashAudio> dashAudioList;

    private ArrayList<Stream> videoStreamList;

    private String format = "";

    private int timeLength;

    /**
     * Used as the fallback codec in getIjkVideoMediaStreams when a DASH video has no codec id. It
     * is the only codec source for the segment branch of translateToIjkMediaAsset.
     */
    private int videoCodecId;

    private boolean autoLoop;

    private boolean autoStart;

    /**
     * Keeps 64 until setPreferQuality is called. It is passed to IjkMediaAsset.Builder in both
     * branches, and also becomes the quality of the single segment-branch stream.
     */
    private int preferQuality = 64;

    private boolean mute;

    private float speed = 1f;

    private int startPosition;

    /**
     * Starts as UNRESOLVED. Only setResolveResult changes it; parsing a response leaves it as it
     * was.
     */
    private ResolveResult resolveResult = ResolveResult.UNRESOLVED;

    public final String getAid() {
        return aid;
    }

    public final boolean getAutoLoop() {
        return autoLoop;
    }

    public final boolean getAutoStart() {
        return autoStart;
    }

    public final String getBvId() {
        return bvId;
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

    @Override
    public ArrayList<IjkMediaAsset.MediaAssetStream> getIjkVideoMediaStreams() {
        // Returns null rather than an empty list, so callers must test for null.
        if (videoStreamList == null || videoStreamList.isEmpty()) {
            return null;
        }
        int size = videoStreamList.size();
        ArrayList<IjkMediaAsset.MediaAssetStream> streams = new ArrayList<IjkMediaAsset.MediaAssetStream>(size);
        for (int index = 0; index < size; index++) {
            Stream stream = videoStreamList.get(index);
            List<IjkMediaAsset.MediaAssertSegment> segments = new ArrayList<IjkMediaAsset.MediaAssertSegment>();
            DashVideo dashVideo = stream.getDashVideo();
            // A stream without a DASH video, or without a base URL, still yields one entry with an
            // empty URL and a null backup list. The result therefore always has exactly one entry
            // per input stream, in the same order.
            String baseUrl = dashVideo != null ? dashVideo.getBaseUrl() : null;
            if (baseUrl == null) {
                baseUrl = "";
            }
            // Each stream gets one segment at the DASH base URL with length 0. Size is not set
            // here, unlike the DASH branch of translateToIjkMediaAsset.
            IjkMediaAsset.MediaAssertSegment segment = new IjkMediaAsset.MediaAssertSegment.Builder(baseUrl, 0)
                    .setBackupUrls(dashVideo != null ? dashVideo.getBackupUrls() : null)
                    .build();
            segments.add(segment);

            // codec id 7 is H.264, 12 is H.265
            Integer streamCodecId = dashVideo != null ? dashVideo.getCodecId() : null;
            // A codec id on the DASH video takes priority over the resource-wide one. For example,
            // a null DASH id with videoCodecId 12 gives H265, while a DASH id of 12 with
            // videoCodecId 7 also gives H265.
            int codecId = streamCodecId != null ? streamCodecId.intValue() : videoCodecId;
            IjkMediaAsset.VideoCodecType codecType = codecId != DashVideo.CODEC_ID_H264
                    ? (codecId != DashVideo.CODEC_ID_H265 ? IjkMediaAsset.VideoCodecType.UNKNOWN : IjkMediaAsset.VideoCodecType.H265)
                    : IjkMediaAsset.VideoCodecType.H264;
            StreamInfo streamInfo = stream.getStreamInfo();
            // A stream with no StreamInfo is given quality 32 here. The DASH branch of
            // translateToIjkMediaAsset uses 0 in the same case.
            int streamQuality = streamInfo != null ? streamInfo.getQuality() : 32;
            IjkMediaAsset.MediaAssetStream mediaAssetStream = new IjkMediaAsset.MediaAssetStream.Builder(
                    IjkMediaAsset.StreamType.DASH_VIDEO, codecType, streamQuality)
                    .setMediaAssertSegments(segments)
                    .setBandWith(dashVideo != null ? dashVideo.getBandWidth() : 0)
                    .build();
            streams.add(mediaAssetStream);
        }
        return streams;
    }

    public final boolean getMute() {
        return mute;
    }

    public final int getPreferQuality() {
        return preferQuality;
    }

    public final int getQuality() {
        return quality;
    }

    public final ResolveResult getResolveResult() {
        return resolveResult;
    }

    public final float getSpeed() {
        return speed;
    }

    public final int getStartPosition() {
        return startPosition;
    }

    /**
     * Collects the quality of every stream that has a StreamInfo, in list order, skipping the rest
     * and keeping duplicates. It returns an empty list, never null, when there are no streams or
     * when videoStreamList is null.
     */
    public final ArrayList<Integer> getSupportQuality() {
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (videoStreamList != null) {
            for (Stream stream : videoStreamList) {
                StreamInfo streamInfo = stream.getStreamInfo();
                if (streamInfo != null) {
                    list.add(streamInfo.getQuality());
                }
            }
        }
        return list;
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

    /**
     * Overwrites each copied field with the response value, including null lists. bvId, the
     * playback settings and resolveResult are left untouched. A null argument throws
     * NullPointerException on the first getter call.
     */
    public final void parseVideoDataFromUrlResponse(PlayUrlResponseData playUrlResponseData) {
        this.aid = playUrlResponseData.getAid();
        this.cid = playUrlResponseData.getCid();
        this.quality = playUrlResponseData.getQuality();
        this.format = playUrlResponseData.getFormat();
        this.timeLength = playUrlResponseData.getTimeLength();
        this.videoCodecId = playUrlResponseData.getVideoCodecId();
        this.videoStreamList = playUrlResponseData.getVideoStreamList();
        this.dashAudioList = playUrlResponseData.getDashAudioList();
    }

    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
    }

    public final void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public final void setBvId(String bvId) {
        this.bvId = bvId;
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

    public final void setMute(boolean mute) {
        this.mute = mute;
    }

    public final void setPreferQuality(int preferQuality) {
        this.preferQuality = preferQuality;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final void setResolveResult(ResolveResult resolveResult) {
        this.resolveResult = resolveResult;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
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

    @Override
    public IjkMediaAsset translateToIjkMediaAsset() {
        // Same null-or-empty guard as getIjkVideoMediaStreams; no asset is built.
        if (videoStreamList == null || videoStreamList.isEmpty()) {
            return null;
        }
        IjkMediaAsset.Builder assetBuilder;
        // Only the first stream decides the branch. If it has a DASH video, every stream goes
        // through the DASH path; if not, only its segment video is used.
        if (videoStreamList.get(0).getDashVideo() == null) {
            // A first stream with neither a DASH nor a segment video gives no asset.
            if (videoStreamList.get(0).getSegmentVideo() == null) {
                return null;
            }

            ArrayList<IjkMediaAsset.MediaAssetStream> streamList = new ArrayList<IjkMediaAsset.MediaAssetStream>();
            ArrayList<IjkMediaAsset.MediaAssertSegment> segmentList = new ArrayList<IjkMediaAsset.MediaAssertSegment>();
            // only the segments of the first stream are used
            SegmentVideo segmentVideo = videoStreamList.get(0).getSegmentVideo();
            ArrayList<Segment> segments = segmentVideo.getSegments();
            // A null segment list still yields one NORMAL stream, but with no segments.
            if (segments != null) {
                for (Segment segment : segments) {
                    IjkMediaAsset.MediaAssertSegment mediaAssertSegment = new IjkMediaAsset.MediaAssertSegment.Builder(
                            segment.getUrl(), segment.getLength())
                            .setBackupUrls(segment.getBackupUrls())
                            .setSize(segment.getSize())
                            .build();
                    segmentList.add(mediaAssertSegment);
                }
            }

            // codec id 7 is H.264, 12 is H.265
            IjkMediaAsset.VideoCodecType codecType = videoCodecId != 7
                    ? (videoCodecId != 12 ? IjkMediaAsset.VideoCodecType.UNKNOWN : IjkMediaAsset.VideoCodecType.H265)
                    : IjkMediaAsset.VideoCodecType.H264;
            // Stream quality comes from preferQuality, not from StreamInfo.
            IjkMediaAsset.MediaAssetStream mediaAssetStream = new IjkMediaAsset.MediaAssetStream.Builder(
                    IjkMediaAsset.StreamType.NORMAL, codecType, this.preferQuality)
                    .setMediaAssertSegments(segmentList)
                    .build();
            streamList.add(mediaAssetStream);
            // The segment branch passes audio id 0 because it builds no audio streams.
            assetBuilder = new IjkMediaAsset.Builder(streamList, this.preferQuality, 0);
        } else {
            ArrayList<IjkMediaAsset.MediaAssetStream> streamList = new ArrayList<IjkMediaAsset.MediaAssetStream>();
            // Every stream becomes a DASH_VIDEO stream, even one whose DASH video is null. That
            // stream gets an empty URL, size 0 and bandwidth 0.
            for (Stream stream : videoStreamList) {
                ArrayList<IjkMediaAsset.MediaAssertSegment> segmentList = new ArrayList<IjkMediaAsset.MediaAssertSegment>();
                DashVideo dashVideo = stream.getDashVideo();
                String baseUrl = dashVideo != null ? dashVideo.getBaseUrl() : null;
                if (baseUrl == null) {
                    baseUrl = "";
                }
                IjkMediaAsset.MediaAssertSegment mediaAssertSegment = new IjkMediaAsset.MediaAssertSegment.Builder(baseUrl, 0)
                        .setBackupUrls(dashVideo != null ? dashVideo.getBackupUrls() : null)
                        .setSize(dashVideo != null ? dashVideo.getSize() : 0L)
                        .build();
                segmentList.add(mediaAssertSegment);

                // There is no fallback to videoCodecId in this branch, so a null DASH codec id
                // gives UNKNOWN. By contrast, getIjkVideoMediaStreams would use videoCodecId in
                // that case.
                Integer codecId = dashVideo != null ? dashVideo.getCodecId() : null;
                IjkMediaAsset.VideoCodecType codecType = codecId == null || codecId.intValue() != DashVideo.CODEC_ID_H264
                        ? (codecId == null || codecId.intValue() != DashVideo.CODEC_ID_H265
                        ? IjkMediaAsset.VideoCodecType.UNKNOWN : IjkMediaAsset.VideoCodecType.H265)
                        : IjkMediaAsset.VideoCodecType.H264;
                StreamInfo streamInfo = stream.getStreamInfo();
                // A missing StreamInfo gives quality 0 here.
                int streamQuality = streamInfo != null ? streamInfo.getQuality() : 0;
                IjkMediaAsset.MediaAssetStream mediaAssetStream = new IjkMediaAsset.MediaAssetStream.Builder(
                        IjkMediaAsset.StreamType.DASH_VIDEO, codecType, streamQuality)
                        .setMediaAssertSegments(segmentList)
                        .setBandWith(dashVideo != null ? dashVideo.getBandWidth() : 0)
                        .build();
                streamList.add(mediaAssetStream);
            }

            // Audio streams are appended after all video streams, in the order of dashAudioList. A
            // null or empty list adds none.
            if (dashAudioList != null && !dashAudioList.isEmpty()) {
                for (DashAudio audio : dashAudioList) {
                    List<IjkMediaAsset.MediaAssertSegment> segmentList = new ArrayList<IjkMediaAsset.MediaAssertSegment>();
                    IjkMediaAsset.MediaAssertSegment mediaAssertSegment = new IjkMediaAsset.MediaAssertSegment.Builder(
                            audio.getBaseUrl(), 0)
                            .setBackupUrls(audio.getBackupUrls())
                            .setSize(audio.getSize())
                            .build();
                    segmentList.add(mediaAssertSegment);
                    // Each audio stream takes the quality of the first video stream, or 0 if that
                    // stream has no StreamInfo.
                    StreamInfo streamInfo = videoStreamList.get(0).getStreamInfo();
                    int streamQuality = streamInfo != null ? streamInfo.getQuality() : 0;
                    IjkMediaAsset.MediaAssetStream mediaAssetStream = new IjkMediaAsset.MediaAssetStream.Builder(
                            IjkMediaAsset.StreamType.DASH_AUDIO, IjkMediaAsset.VideoCodecType.UNKNOWN, streamQuality)
                            .setMediaAssertSegments(segmentList)
                            .setBandWith(audio.getBandWidth())
                            .build();
                    streamList.add(mediaAssetStream);
                }
            }

            // The id of the first DASH audio entry is handed to the asset builder. It is 0 when
            // there is no audio, which matches the segment branch.
            int audioId = dashAudioList != null && !dashAudioList.isEmpty() ? dashAudioList.get(0).getId() : 0;
            assetBuilder = new IjkMediaAsset.Builder(streamList, this.preferQuality, audioId);
        }
        return assetBuilder.build();
    }
}
