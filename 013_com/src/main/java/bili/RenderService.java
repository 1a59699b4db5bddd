package bili;

import android.graphics.Rect;

/**
 * The render container of a player: hosts the video layer and the layers above it inside the
 * player view, scales the video by the aspect ratio and tells observers of the video transform.
 */
public interface RenderService extends PlayerService, PlayerStateListener {
    void bindRenderContainer(PlayerView renderContainer);

    void bindRenderContext(RenderContext renderContext);

    void unbindRenderContext(RenderContext renderContext);

    void setKeepScreenOn(boolean keepScreenOn);

    boolean isReady();

    void onViewPortChanged(Rect containerRect);

    void onFlipChanged(boolean flip);

    AspectRatioMode getAspectRatio();

    void setAspectRatio(AspectRatioMode aspectRatio);

    Rect getBounds();

    Rect getViewPort();

    VideoSurface.LayerConfig getLayerConfig();

    void addObserver(MatrixTarget observer);

    void removeObserver(MatrixTarget observer);

    void onDetach();

    void flipVideo(boolean flip);

    RenderViewInfo.RenderMode addRenderLayer(RenderViewInfo layer);
}
