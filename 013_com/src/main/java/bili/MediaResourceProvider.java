package bili;

import tv.danmaku.model.MediaResource;

/**
 * Gives the player core a freshly resolved media resource of the current video, or null.
 */
public interface MediaResourceProvider {
    /**
     * Returns null when nothing can be resolved for the id, so callers must check for it.
     */
    MediaResource resolveResource(int resourceId);
}
