package tv.danmaku.ijk.media.player;

/**
 * Stand-in for the native player library's playable item (ijkplayer fork): the media asset to
 * play and where to start. Nothing reports asset updates or tracker data here, so the listeners
 * are not kept, and release has nothing to free.
 */
public final class IjkMediaPlayerItem {
    public final IjkMediaAsset asset;
    public final long startPosition;

    public IjkMediaPlayerItem(IjkMediaAsset asset, long startPosition) {
        this.asset = asset;
        this.startPosition = startPosition;
    }

    /**
     * The address to play: the first segment of the video stream of the asset's quality (the
     * highest quality below it when absent, else the first stream).
     */
    public String getUrl() {
        IjkMediaAsset.MediaAssetStream chosen = null;
        if (asset == null) {
            return null;
        }
        for (IjkMediaAsset.MediaAssetStream stream : asset.streams) {
            if (stream.type == IjkMediaAsset.StreamType.DASH_AUDIO || stream.segments.isEmpty()) {
                continue;
            }
            if (chosen == null || stream.quality == asset.defaultQuality
                    || (chosen.quality != asset.defaultQuality && stream.quality <= asset.defaultQuality
                    && (chosen.quality > asset.defaultQuality || stream.quality > chosen.quality))) {
                chosen = stream;
            }
        }
        return chosen == null ? null : chosen.segments.get(0).url;
    }

    public void setAssetUpdateListener(AssetUpdateListener listener) {
    }

    public void setOnTrackerListener(OnTrackerListener listener) {
    }

    public void release() {
    }

    public interface AssetUpdateListener {
        IjkMediaAsset onAssetUpdate(int reason);
    }

    public interface OnTrackerListener {
        void onTrackerReport(String event, String data);
    }
}
