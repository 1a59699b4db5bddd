package bili;

import android.content.Context;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import kotlin.Pair;

/**
 * The video render layer on a SurfaceView: hands its surface to the bound render context and
 * places itself in the viewport by the aspect ratio (4:3 and 16:9 fit inside it, the other modes
 * fill it).
 */
public final class SurfaceVideoLayer implements VideoSurface, SurfaceHolder.Callback {
    public final SurfaceView view;
    public final Rect bounds = new Rect();
    public final Rect viewPort = new Rect();
    public AspectRatioMode aspectRatio = AspectRatioMode.RATIO_ADJUST_CONTENT;
    public RenderContext renderContext;
    public RenderLayerListener listener;
    public boolean surfaceReady;
    public boolean released;

    public SurfaceVideoLayer(Context context) {
        this.view = new SurfaceView(context);
        view.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Remembered so that a bind arriving after creation can still hand over the surface.
        surfaceReady = true;
        if (renderContext != null) {
            renderContext.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A destroyed surface must not be drawn to, so the render context's surface is cleared.
        surfaceReady = false;
        if (renderContext != null) {
            renderContext.setSurface(null);
        }
    }

    @Override
    public void bind(RenderContext renderContext) {
        this.renderContext = renderContext;
        // If the surface does not exist yet, surfaceCreated hands it over later.
        if (surfaceReady) {
            renderContext.setSurface(view.getHolder().getSurface());
        }
    }

    @Override
    public void unbind(RenderContext renderContext) {
        // Only the context bound now is cleared. Unbinding some other context leaves the current
        // binding as it is.
        if (this.renderContext == renderContext) {
            renderContext.setSurface(null);
            this.renderContext = null;
        }
    }

    @Override
    public void layoutWithin(Rect viewPort) {
        this.viewPort.set(viewPort);
        int width = viewPort.width();
        int height = viewPort.height();
        // A ratio of 0 means the mode fills the viewport, so no fitting is done.
        float ratio = aspectRatio == AspectRatioMode.RATIO_4_3_INSIDE ? 4f / 3f
                : aspectRatio == AspectRatioMode.RATIO_16_9_INSIDE ? 16f / 9f : 0f;
        if (ratio > 0 && width > 0 && height > 0) {
            // When the viewport is too wide, the height is kept and the width narrowed. For
            // example, 1920x1000 at 16:9 gives 1777x1000. Otherwise the width is kept, so
            // 1000x1000 at 4:3 gives 1000x750.
            if (width > height * ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
        }
        // Centres the fitted size in the viewport. In fill modes the bounds equal the viewport.
        int left = viewPort.left + (viewPort.width() - width) / 2;
        int top = viewPort.top + (viewPort.height() - height) / 2;
        bounds.set(left, top, left + width, top + height);
        view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        if (listener != null) {
            listener.onRenderLayerChanged();
        }
    }

    @Override
    public float getAspectRatio() {
        // Returns 0 while the layer has no height, which avoids a division by zero.
        return bounds.height() == 0 ? 0f : (float) bounds.width() / bounds.height();
    }

    @Override
    public Rect getBounds() {
        // This is the live rect, not a copy. A caller that changes it changes this layer's bounds.
        return bounds;
    }

    @Override
    public Pair<Integer, Integer> getSize() {
        return new Pair<>(bounds.width(), bounds.height());
    }

    @Override
    public TransformParams getTransformParams() {
        return null;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isAttached() {
        return view.getParent() != null;
    }

    @Override
    public boolean isReady() {
        return surfaceReady && !released;
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public void setAspectRatio(AspectRatioMode aspectRatioMode) {
        this.aspectRatio = aspectRatioMode;
        // Lays out again at once only when a viewport is already known.
        if (!viewPort.isEmpty()) {
            layoutWithin(new Rect(viewPort));
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        // Does not move the view. The next layoutWithin overwrites these bounds.
        this.bounds.set(bounds);
    }

    @Override
    public void setDisplayMode(AspectRatioMode displayMode) {
        setAspectRatio(displayMode);
    }

    @Override
    public void setLayout(AspectRatioMode layout) {
        setAspectRatio(layout);
    }

    @Override
    public void setPlaying(boolean playing) {
        view.setKeepScreenOn(playing);
    }

    @Override
    public void setVideoRenderLayerChangedListener(RenderLayerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isFlipSupported() {
        return false;
    }

    @Override
    public void flip(boolean flip) {
    }
}
