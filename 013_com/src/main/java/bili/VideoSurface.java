package bili;

import android.graphics.Rect;
import android.view.View;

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

    Range<Integer, Integer> getSize();

    TransformParams getTransformParams();

    View getView();

    boolean isAttached();

    boolean isReady();

    void release();

    void setAspectRatio(AspectRatioMode aspectRatioMode);

    void setBounds(Rect bounds);

    void setDisplayMode(DisplayMode displayMode);

    void setLayout(DisplayMode layout);

    void setPlaying(boolean playing);

    void setVideoRenderLayerChangedListener(RenderLayerListener listener);
}
