package bili;

import android.content.Context;

/**
 * Makes the video render layer of a render container, and the config that describes a layer.
 */
public interface VideoRenderLayerFactory {
    VideoSurface createLayer(Context context, VideoSurface.LayerConfig config);

    /**
     * Gives the config of an existing layer, the same kind of config createLayer takes.
     */
    VideoSurface.LayerConfig createLayerConfig(VideoSurface layer);
}
