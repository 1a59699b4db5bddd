package tv.danmaku.ijk.media.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native player library's media description (ijkplayer fork,
 * tv.danmaku.ijk.media.player): the streams of one video, each a list of segments with their
 * addresses, as the media model builds them.
 */
public final class IjkMediaAsset {
    public enum VideoCodecType { UNKNOWN, H264, H265 }

    public enum StreamType { NORMAL, DASH_VIDEO, DASH_AUDIO }

    public final List<MediaAssetStream> streams;
    public final int defaultQuality;
    public final int defaultAudioId;

    IjkMediaAsset(List<MediaAssetStream> streams, int defaultQuality, int defaultAudioId) {
        this.streams = streams;
        this.defaultQuality = defaultQuality;
        this.defaultAudioId = defaultAudioId;
    }

    public static final class Builder {
        private final List<MediaAssetStream> streams;
        private final int quality;
        private final int audioId;

        public Builder(List<MediaAssetStream> streams, int quality, int audioId) {
            this.streams = streams;
            this.quality = quality;
            this.audioId = audioId;
        }

        public IjkMediaAsset build() {
            return new IjkMediaAsset(new ArrayList<>(streams), quality, audioId);
        }
    }

    public static final class MediaAssetStream {
        public final StreamType type;
        public final VideoCodecType codec;
        public final int quality;
        public List<MediaAssertSegment> segments = new ArrayList<>();
        public int bandWidth;

        MediaAssetStream(StreamType type, VideoCodecType codec, int quality) {
            this.type = type;
            this.codec = codec;
            this.quality = quality;
        }

        public static final class Builder {
            private final MediaAssetStream stream;

            public Builder(StreamType type, VideoCodecType codec, int quality) {
                stream = new MediaAssetStream(type, codec, quality);
            }

            public Builder setMediaAssertSegments(List<MediaAssertSegment> segments) {
                stream.segments = segments;
                return this;
            }

            public Builder setBandWith(int bandWidth) {
                stream.bandWidth = bandWidth;
                return this;
            }

            public MediaAssetStream build() {
                return stream;
            }
        }
    }

    public static final class MediaAssertSegment {
        public final String url;
        public final int length;
        public List<String> backupUrls;
        public long size;

        MediaAssertSegment(String url, int length) {
            this.url = url;
            this.length = length;
        }

        public static final class Builder {
            private final MediaAssertSegment segment;

            public Builder(String url, int length) {
                segment = new MediaAssertSegment(url, length);
            }

            public Builder setBackupUrls(List<String> urls) {
                segment.backupUrls = urls;
                return this;
            }

            public Builder setSize(long size) {
                segment.size = size;
                return this;
            }

            public MediaAssertSegment build() {
                return segment;
            }
        }
    }
}
