package bili;

import tv.danmaku.ijk.media.player.IjkMediaPlayerItem;
import tv.danmaku.model.MediaResource;

/**
 * Makes the native player's item from a media resource: its media asset, started where the item
 * params say (the resource's own start position when they say nothing).
 */
public final class PlayerItemTransformer implements MediaResolver {
    public final PlayerContainer playerContainer;

    public PlayerItemTransformer(PlayerContainer playerContainer) {
        this.playerContainer = playerContainer;
    }

    @Override
    public MediaResolveResult<?> resolve(MediaResource mediaResource, ItemParams params, MediaResolveResult.ResolveCallback resolveCallback) {
        Long start = params.startPosition;
        // A start that is null, zero or less counts as unset. For example, params 0 with a
        // resource start of 12000 begins at 12000.
        long startPosition = start != null && start > 0 ? start : mediaResource.getStartPosition();
        IjkMediaPlayerItem item = new IjkMediaPlayerItem(mediaResource.translateToIjkMediaAsset(), startPosition);
        // The callback is handed on with the item; nothing is called back here.
        return new MediaItemHolder(item, resolveCallback);
    }
}
