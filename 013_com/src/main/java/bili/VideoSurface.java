package bili;

import android.graphics.Rect;
import android.view.View;

import kotlin.Pair;

public interface VideoSurface {

    enum RenderType {
        TypeSurfaceView,
        TypeTextureView,
        TypeSurfaceViewWithExternalRender,
        TypeTextureViewWithExternalRender
    }

    public interface RenderLayerListener {
        void onRenderLayerChanged();
    }

    public interface SizeChangeListener {
        void onSizeChanged(int width, int height);
    }

    float getAspectRatio();

    Rect getBounds();

    Pair<Integer, Integer> getSize();

    TransformParams getTransformParams();

    View getView();

    boolean isAttached();

    boolean isReady();

    void release();

    void setAspectRatio(AspectRatioMode aspectRatioMode);

    void setBounds(Rect bounds);

    void setDisplayMode(AspectRatioMode displayMode);

    void setLayout(AspectRatioMode layout);

    void setPlaying(boolean playing);

    void setVideoRenderLayerChangedListener(RenderLayerListener listener);

    /** Starts drawing for the render context: it gets this layer's surface. */
    void bind(RenderContext renderContext);

    void unbind(RenderContext renderContext);

    /** Places the video inside the viewport, as the aspect ratio says. */
    void layoutWithin(Rect viewPort);

    boolean isFlipSupported();

    void flip(boolean flip);

    /** What a video render layer is made with: its render type. */
    final class LayerConfig {
        public final RenderType type;

        public LayerConfig(RenderType type) {
            this.type = type;
        }
    }
}
