package tv.danmaku.ijk.media.player;

/**
 * Stand-in for the native player library's playable item (ijkplayer fork): the media asset to
 * play and where to start, with the listeners the library would report asset updates and tracker
 * data to.
 */
public final class IjkMediaPlayerItem {
    public final IjkMediaAsset asset;
    public final long startPosition;
    private AssetUpdateListener assetUpdateListener;
    private OnTrackerListener trackerListener;
    private boolean released;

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
        this.assetUpdateListener = listener;
    }

    public void setOnTrackerListener(OnTrackerListener listener) {
        this.trackerListener = listener;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    public interface AssetUpdateListener {
        IjkMediaAsset onAssetUpdate(int reason);
    }

    public interface OnTrackerListener {
        void onTrackerReport(String event, String data);
    }
}
