package bili;

import tv.danmaku.model.MediaResource;

/**
 * Told of the media resource the player is playing.
 */
public interface MediaResourceListener {
    /**
     * Called with each resource the player takes up.
     */
    void onMediaResource(MediaResource resource);
}
