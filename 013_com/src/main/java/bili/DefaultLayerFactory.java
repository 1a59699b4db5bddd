package bili;

import android.content.Context;

/**
 * Makes the video render layer of a player: a SurfaceView layer.
 */
public final class DefaultLayerFactory implements VideoRenderLayerFactory {
    public final PlayerParams params;

    public DefaultLayerFactory(PlayerParams params) {
        this.params = params;
    }

    @Override
    public VideoSurface createLayer(Context context, VideoSurface.LayerConfig config) {
        return new SurfaceVideoLayer(context);
    }

    @Override
    public VideoSurface.LayerConfig createLayerConfig(VideoSurface layer) {
        return new VideoSurface.LayerConfig(VideoSurface.RenderType.TypeSurfaceView);
    }
}
