/*
 * Wraps an IjkMediaPlayerItem as a MediaResolveResult. The constructor rejects a null item, stores
 * it, installs the callback and calls resolve at once, so the callback is already set when
 * resolution starts; release marks the holder inactive and frees the item.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.player.IjkMediaPlayerItem;

public final class MediaItemHolder extends MediaResolveResult<IjkMediaPlayerItem> {
    public final IjkMediaPlayerItem mediaItem;
    public boolean released;

    public MediaItemHolder(IjkMediaPlayerItem ijkMediaPlayerItem, MediaResolveResult.ResolveCallback callback) {
        super();
        Intrinsics.checkParameterIsNotNull(ijkMediaPlayerItem, "mediaPlayerItem");
        this.mediaItem = ijkMediaPlayerItem;

        setCallback(callback);
        resolve();
    }

    @Override // bili.MediaResolveResult
    public boolean isActive() {
        // XOR with true is plain negation: the holder is active until release has run.
        return this.released ^ true;
    }

    @Override // bili.MediaResolveResult
    public void release() {
        // The resolved value is cleared and the flag set before the item is released, then the
        // item's listeners are detached.
        this.resolved = null;
        this.released = true;
        PlayerLog.logInfo("PlaybackV2::MediaItem", "media_player_item#release");
        this.mediaItem.release();
        this.mediaItem.setAssetUpdateListener(null);
        this.mediaItem.setOnTrackerListener(null);
    }
}
