package bili;

import tv.danmaku.model.MediaResource;

/**
 * Turns a media resource into an item the player can play.
 */
public interface MediaResolver {
    /**
     * The callback is told when the returned result is resolved.
     */
    MediaResolveResult<?> resolve(MediaResource mediaResource, ItemParams params, MediaResolveResult.ResolveCallback resolveCallback);
}
