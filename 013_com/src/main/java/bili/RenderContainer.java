/*
 * Manages the player's render container view: one video surface layer plus extra render layers,
 * their measure and layout, the viewport they fill, and a transform matrix handed to observers.
 * setPlayerContainer must run before bindRenderContainer, which creates and attaches the video
 * layer, and addRenderLayer works only after bindRenderContainer. A container layout sets the
 * viewport, and updateViewPort then schedules one pre-draw pass. That pass lays out each added
 * layer and then the video layer within one shared rect. Changes reported by the video layer
 * rebuild the matrix and notify observers.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.LinkedList;

public final class RenderContainer implements RenderService {
    /**
     * The bound container view, null until bindRenderContainer; most view operations are skipped
     * while it is null, but addRenderLayer throws instead.
     */
    public PlayerView renderContainer;
    public PlayerContainer playerContainer;
    /**
     * Created from the player params in setPlayerContainer; bindRenderContainer throws when it is
     * missing.
     */
    public VideoRenderLayerFactory layerFactory;
    /**
     * The current video surface layer, created in bindRenderContainer and null before that.
     */
    public VideoSurface videoLayer;
    /**
     * Set only by onViewPortChanged, to the rect it accepted.
     */
    public Rect containerRect;
    /**
     * Receivers of transform updates, notified through MatrixUpdater after the video layer reports
     * a change.
     */
    public ObserverList<MatrixTarget> observers = DanmakuSettingsKt.newObserverList(new LinkedList());
    /**
     * Stored so that a video layer attached later gets the last ratio set.
     */
    public AspectRatioMode aspectRatio = AspectRatioMode.RATIO_ADJUST_CONTENT;
    /**
     * Passed to the layer factory in bindRenderContainer; no code in this class assigns it.
     */
    public VideoSurface.LayerConfig layerConfig;
    /**
     * Kept so attachVideoLayer can bind a newly attached layer to a context bound earlier.
     */
    public RenderContext renderContext;
    /**
     * Layers added through addRenderLayer, each wrapped in a LayerWrapper; the container's own
     * measure and layout skip any child that isViewLayered matches to one of them.
     */
    public final ObserverList<RenderViewInfo> layers = DanmakuSettingsKt.newObserverList(new LinkedList());
    public final PreDrawListener preDrawListener = new PreDrawListener();
    /**
     * Rebuilt from scratch on each video layer change.
     */
    public final Matrix matrix = new Matrix();
    /**
     * The container-relative area that layers are laid out in; PreDrawListener.tmpRect receives a
     * copy of it.
     */
    public final Rect viewPort = new Rect();
    /**
     * Given to the container as its handler for child measure and layout; it sizes the ordinary
     * children and skips the video layer's view and the registered layers.
     */
    public final LayoutListener childLayoutListener = new LayoutListener() {
        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            FrameLayout frameLayout = RenderContainer.this.renderContainer;
            if (frameLayout != null) {
                int childCount = frameLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = frameLayout.getChildAt(i);
                    VideoSurface videoRenderLayer = RenderContainer.this.videoLayer;
                    if (!Intrinsics.areEqual(childAt, videoRenderLayer != null ? videoRenderLayer.getView() : null)) {
                        RenderContainer renderContainer = RenderContainer.this;
                        Intrinsics.checkNotNullExpressionValue(childAt, "child");
                        if (!RenderContainer.isViewLayered(renderContainer, childAt)) {
                            // Each such child gets the same bounds the container itself received.
                            childAt.layout(left, top, right, bottom);
                        }
                    }
                }
                // Throws if setPlayerContainer has not run; the settings lookup throws only if the
                // params or settings are null.
                PlayerContainer playerContainer = RenderContainer.getPlayerContainer(RenderContainer.this);
                playerContainer.getPlayerParams().settings.getClass();
                Rect rect = RenderContainer.this.viewPort;
                rect.left = 0;
                rect.top = 0;
                // The viewport is the container's own size from the origin: a container laid out
                // at left 0, top 100, right 1080, bottom 708 gives 0, 0, 1080, 608.
                rect.right = right - left;
                rect.bottom = bottom - top;
                RenderContainer.this.updateViewPort(rect);
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            PlayerView playerView = RenderContainer.this.renderContainer;
            if (playerView != null) {
                int childCount = playerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = playerView.getChildAt(i);
                    VideoSurface videoRenderLayer = RenderContainer.this.videoLayer;
                    if (!Intrinsics.areEqual(childAt, videoRenderLayer != null ? videoRenderLayer.getView() : null)) {
                        RenderContainer renderContainer = RenderContainer.this;
                        Intrinsics.checkNotNullExpressionValue(childAt, "child");
                        if (!RenderContainer.isViewLayered(renderContainer, childAt)) {
                            playerView.measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
                        }
                    }
                }
            }
        }
    };
    /**
     * Set on the video layer in attachVideoLayer and cleared in detachVideoLayer.
     */
    public final VideoSurface.RenderLayerListener layerChangeListener = new VideoSurface.RenderLayerListener() {
        @Override
        public void onRenderLayerChanged() {
            RenderContainer renderContainer = RenderContainer.this;
            // Reset first, so a missing transform leaves the identity matrix and notifies no
            // observer.
            renderContainer.matrix.reset();
            VideoSurface videoRenderLayer = renderContainer.videoLayer;
            if (videoRenderLayer != null) {
                TransformParams transform = videoRenderLayer.getTransformParams();
                if (transform != null) {
                    // post operations apply in call order: rotate, then scale about the pivot,
                    // then translate. With rotation 90, scale 2 about 0,0 and translation 10,0,
                    // the point 1,0 goes to 0,1, then 0,2, then 10,2.
                    renderContainer.matrix.postRotate(transform.rotation);
                    renderContainer.matrix.postScale(transform.scaleX, transform.scaleY, transform.pivotX, transform.pivotY);
                    renderContainer.matrix.postTranslate(transform.translateX, transform.translateY);
                    renderContainer.observers.forEach(new MatrixUpdater<>(renderContainer, transform));
                }
            }
        }
    };

    /**
     * Tells whether a child view belongs to a registered layer. The flag starts false, and only
     * ChildVisibilityChecker, run over the layers, can set it.
     */
    public static final boolean isViewLayered(RenderContainer renderContainer, View v) {
        renderContainer.getClass();
        final Ref.BooleanRef found = new Ref.BooleanRef();
        Ref.BooleanRef booleanRef = found;
        booleanRef.element = false;
        renderContainer.layers.forEach(new ChildVisibilityChecker<>(v, booleanRef));
        return found.element;
    }

    /**
     * Records a layer added through addRenderLayer with the mode chosen for it and a z-order;
     * layout is passed on to the wrapped layer.
     */
    public final class LayerWrapper implements RenderViewInfo {
        public final RenderViewInfo layer;
        public final RenderViewInfo.RenderMode layerType;
        public final View view;
        public final int zOrder;

        public LayerWrapper(RenderViewInfo renderViewInfo, RenderViewInfo.RenderMode renderMode, View view, int zOrder) {
            Intrinsics.checkNotNullParameter(renderViewInfo, "layer");
            Intrinsics.checkNotNullParameter(renderMode, "type");
            Intrinsics.checkNotNullParameter(view, "view");
            this.layer = renderViewInfo;
            this.layerType = renderMode;
            this.view = view;
            this.zOrder = zOrder;
        }

        @Override
        public View getView() {
            return this.view;
        }

        @Override
        public void layoutWithin(Rect rect, int width, int height) {
            Intrinsics.checkNotNullParameter(rect, "viewPort");
            this.layer.layoutWithin(rect, width, height);
        }

        @Override
        public RenderViewInfo.RenderMode getType() {
            return this.layerType;
        }

        @Override
        public int getZOrder() {
            return this.zOrder;
        }

        @Override
        public boolean isPlayerBlocked() {
            // The wrapper itself never reports blocking; LayerTypeChecker asks the new, unwrapped
            // layer instead.
            return false;
        }

    }

    /**
     * Runs the deferred layout: registered once per batch of updateViewPort calls and removed
     * again when it fires.
     */
    public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener, Runnable {
        /**
         * Holds the latest viewport copy and is passed to every layer, so a change one layer makes
         * to it reaches the later layers and the video layer.
         */
        public final Rect tmpRect = new Rect();

        public PreDrawListener() {
        }

        @Override
        public boolean onPreDraw() {
            FrameLayout frameLayout = RenderContainer.this.renderContainer;
            if (frameLayout != null) {
                ViewTreeObserver viewTreeObserver = frameLayout.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // Removing itself makes the pass one-shot, and clearing layoutPending lets the
                    // next updateViewPort register it again.
                    viewTreeObserver.removeOnPreDrawListener(this);
                }
            }
            RenderContainer.this.layoutPending = false;
            run();
            // Returning true lets the current draw go ahead.
            return true;
        }

        @Override
        public void run() {
            VideoViewport videoViewport = RenderContainer.getPlayerContainer(RenderContainer.this).getPanelContainer();
            // A missing panel container gives a width and height of 0.
            final int width = videoViewport != null ? videoViewport.getWidth() : 0;
            VideoViewport videoViewport2 = RenderContainer.getPlayerContainer(RenderContainer.this).getPanelContainer();
            final int height = videoViewport2 != null ? videoViewport2.getHeight() : 0;
            RenderContainer.this.layers.forEach(new EventConsumer() {
                @Override
                public void accept(Object v) {
                    ((RenderViewInfo)v).layoutWithin(PreDrawListener.this.tmpRect, width, height);
                }
            });
            Rect rect = this.tmpRect;
            int top = rect.top;
            RenderContainer.this.getClass();
            rect.top = top + ((int) 0.0f);
            Rect rect2 = this.tmpRect;
            int bottom = rect2.bottom;
            RenderContainer.this.getClass();
            rect2.bottom = bottom + ((int) 0.0f);
            VideoSurface videoLayer = RenderContainer.this.videoLayer;
            if (videoLayer != null) {
                // The video layer is laid out last, within the same rect the layers saw.
                videoLayer.layoutWithin(this.tmpRect);
            }
        }
    }
    /**
     * True while a pre-draw pass is registered but has not yet run; it stops updateViewPort from
     * registering twice.
     */
    public boolean layoutPending;

    /**
     * Throws UninitializedPropertyAccessException when setPlayerContainer has not run.
     */
    public static final PlayerContainer getPlayerContainer(RenderContainer renderContainer) {
        PlayerContainer playerContainer = renderContainer.playerContainer;
        if (playerContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        return playerContainer;
    }

    /**
     * Copies the new viewport into both rects every time but registers the pre-draw listener only
     * once per pending pass. Several updates before a draw therefore collapse into one layout that
     * uses the latest rect.
     */
    public final void updateViewPort(Rect viewPort) {
        this.viewPort.set(viewPort);
        this.preDrawListener.tmpRect.set(viewPort);
        if (this.layoutPending) {
            return;
        }
        this.layoutPending = true;
        FrameLayout frameLayout = this.renderContainer;
        if (frameLayout != null) {
            ViewTreeObserver viewTreeObserver = frameLayout.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnPreDrawListener(this.preDrawListener);
            }
        }
    }

    @Override
    public PlayerServiceManager.ServiceConfig serviceConfig() {
        return DanmakuSettingsKt.serviceConfig(this);
    }

    @Override
    public void setPlayerContainer(PlayerContainer playerContainer) {
        Intrinsics.checkNotNullParameter(playerContainer, "playerContainer");
        this.playerContainer = playerContainer;
        // Must run before bindRenderContainer, which needs this factory.
        this.layerFactory = new DefaultLayerFactory(playerContainer.getPlayerParams());
    }

    @Override
    public void bindRenderContainer(PlayerView renderContainer) {
        Intrinsics.checkNotNullParameter(renderContainer, "renderContainer");
        this.renderContainer = renderContainer;
        renderContainer.setMeasureAndLayoutChildHandler(this.childLayoutListener);
        VideoRenderLayerFactory videoRenderLayerFactory = this.layerFactory;
        if (videoRenderLayerFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideoRenderLayerFactory");
            throw null;
        }
        Context context = renderContainer.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "renderContainer.context");
        // layerConfig may be null here; the factory must return a non-null layer, or checkNotNull
        // throws.
        VideoSurface videoRenderLayerCreateLayer = videoRenderLayerFactory.createLayer(context, this.layerConfig);
        this.videoLayer = videoRenderLayerCreateLayer;
        Intrinsics.checkNotNull(videoRenderLayerCreateLayer);
        attachVideoLayer(videoRenderLayerCreateLayer);
    }

    @Override
    public void bindRenderContext(RenderContext renderContext) {
        Intrinsics.checkNotNullParameter(renderContext, "renderContext");
        // Stored even when no video layer exists yet, so attachVideoLayer can bind it later.
        this.renderContext = renderContext;
        VideoSurface videoRenderLayer = this.videoLayer;
        if (videoRenderLayer != null) {
            videoRenderLayer.bind(renderContext);
        }
    }

    @Override
    public void unbindRenderContext(RenderContext renderContext) {
        Intrinsics.checkNotNullParameter(renderContext, "renderContext");
        VideoSurface videoRenderLayer = this.videoLayer;
        if (videoRenderLayer != null) {
            videoRenderLayer.unbind(renderContext);
        }
        // Cleared so a layer attached afterwards is not bound to the old context.
        this.renderContext = null;
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        FrameLayout renderContainer = this.renderContainer;
        if (renderContainer != null) {
            renderContainer.setKeepScreenOn(keepScreenOn);
        }
    }

    @Override
    public boolean isReady() {
        VideoSurface videoRenderLayer = this.videoLayer;
        if (videoRenderLayer != null) {
            return videoRenderLayer.isReady();
        }
        // Not ready until bindRenderContainer has created a video layer.
        return false;
    }

    @Override
    public void onPlayerStateChanged(int state) {
        PlayerContainer playerContainer = this.playerContainer;
        if (playerContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        // Throws if setPlayerContainer has not run; no layout work follows.
        playerContainer.getPlayerParams().settings.getClass();
        // A state change leaves the stored ratio as it is, so it still matches the video layer.
    }

    @Override
    public void onViewPortChanged(Rect containerRect) {
        Intrinsics.checkNotNullParameter(containerRect, "containerRect");
        Rect rect = this.viewPort;
        // Compared by identity: only this class's own viewPort object, which is what
        // attachVideoLayer passes, gets through, and any other rect is logged and dropped.
        if (rect != containerRect) {
            PlayerContainer playerContainer = this.playerContainer;
            if (playerContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
                throw null;
            }
            playerContainer.getPlayerParams().settings.getClass();

            PlayerLog.logInfo("Render::RenderContainerServiceV2", "update view_port disable!!!");
            return;
        }
        this.containerRect = containerRect;
        // Passing viewPort to updateViewPort copies it onto itself, so the net effect is to
        // schedule a layout pass.
        updateViewPort(containerRect);
    }

    @Override
    public void onFlipChanged(boolean flip) {
    }

    @Override
    public AspectRatioMode getAspectRatio() {
        return this.aspectRatio;
    }

    @Override
    public Rect getBounds() {
        VideoSurface videoRenderLayer = this.videoLayer;
        Rect bounds = videoRenderLayer != null ? videoRenderLayer.getBounds() : null;
        if (bounds == null) {
            // Returns an empty rect, never null, when there is no layer or the layer has no
            // bounds.
            return new Rect();
        }
        return bounds;
    }

    @Override
    public VideoSurface.LayerConfig getLayerConfig() {
        VideoSurface videoRenderLayer = this.videoLayer;
        if (videoRenderLayer != null) {
            VideoRenderLayerFactory videoRenderLayerFactory = this.layerFactory;
            if (videoRenderLayerFactory != null) {
                return videoRenderLayerFactory.createLayerConfig(videoRenderLayer);
            }
            Intrinsics.throwUninitializedPropertyAccessException("mVideoRenderLayerFactory");
            throw null;
        }
        // Returns null when no video layer exists; with a layer but no factory it throws.
        return null;
    }

    @Override
    public void addObserver(MatrixTarget observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observers.add(observer);
    }

    @Override
    public void removeObserver(MatrixTarget observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observers.remove(observer);
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void start(PlayerServiceParams params) {
    }

    @Override
    public Rect getViewPort() {
        return this.viewPort;
    }

    @Override
    public void release() {
        // Detaches and releases the current video layer; a null layer is ignored.
        detachVideoLayer(this.videoLayer);
    }

    /**
     * Order: the listener is set first, then the view is added, a stored context is bound, a
     * non-empty viewport is replayed through onViewPortChanged, and the stored aspect ratio is
     * applied.
     */
    public final void attachVideoLayer(VideoSurface layer) {
        PlayerLog.logInfo("Render::RenderContainerServiceV2", "current video render layer: " + String.valueOf(layer.getClass()));
        layer.setVideoRenderLayerChangedListener(this.layerChangeListener);
        FrameLayout frameLayout = this.renderContainer;
        if (frameLayout != null) {
            frameLayout.addView(layer.getView());
        }
        RenderContext renderContext = this.renderContext;
        if (renderContext != null) {
            Intrinsics.checkNotNull(renderContext);
            layer.bind(renderContext);
        }
        if (!this.viewPort.isEmpty()) {
            onViewPortChanged(this.viewPort);
        }
        layer.setAspectRatio(aspectRatio);
    }

    /**
     * Undoes attachVideoLayer in reverse order: the listener is cleared first so no transform
     * update arrives mid-teardown, then the view is removed, keep-screen-on is turned off, the
     * context is unbound and the layer is released.
     */
    public final void detachVideoLayer(VideoSurface videoRenderLayer) {
        if (videoRenderLayer == null) {
            return;
        }
        videoRenderLayer.setVideoRenderLayerChangedListener(null);
        FrameLayout frameLayout = this.renderContainer;
        if (frameLayout != null) {
            frameLayout.removeView(videoRenderLayer.getView());
        }
        videoRenderLayer.getView().setKeepScreenOn(false);
        RenderContext renderContext = this.renderContext;
        if (renderContext != null) {
            Intrinsics.checkNotNull(renderContext);
            videoRenderLayer.unbind(renderContext);
        }
        videoRenderLayer.release();
    }

    @Override
    public void setAspectRatio(AspectRatioMode aspectRatio) {
        Intrinsics.checkNotNullParameter(aspectRatio, "ratio");
        VideoSurface videoRenderLayer = this.videoLayer;
        if (videoRenderLayer != null) {
            videoRenderLayer.setAspectRatio(aspectRatio);
        }
        // Stored even with no layer, so the next attached layer gets it.
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void flipVideo(boolean flip) {
        VideoSurface videoRenderLayer = this.videoLayer;
        // Logs instead when there is no layer or the layer cannot flip.
        if (videoRenderLayer != null && videoRenderLayer.isFlipSupported()) {
            VideoSurface videoRenderLayer2 = this.videoLayer;
            if (videoRenderLayer2 != null) {
                videoRenderLayer2.flip(flip);
                return;
            }
            return;
        }
        PlayerLog.logInfo("Render::RenderContainerServiceV2", "un-support flip!!!");
    }

    @Override
    public RenderViewInfo.RenderMode addRenderLayer(RenderViewInfo layer) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        // Precondition: bindRenderContainer has run; otherwise IllegalStateException.
        if (this.renderContainer == null) {
            throw new IllegalStateException("must addRenderLayer after bindRenderContainer");
        }
        ResultHolder desiredMode = new ResultHolder();
        // The mode starts as Normal and is the value returned as chosen.
        desiredMode.value = RenderViewInfo.RenderMode.Normal;
        VideoSurface videoRenderLayer = this.videoLayer;
        // A SurfaceView wish over a TextureView video layer falls back to TextureView.
        if ((videoRenderLayer != null ? videoRenderLayer.getView() : null) instanceof TextureView && desiredMode.value == RenderViewInfo.RenderMode.SurfaceView) {
            PlayerLog.logInfo("Render::RenderContainerServiceV2", "desire type: " + RenderViewInfo.RenderMode.SurfaceView + ", but not compatible with video layer: TextureView, use textureView");
            desiredMode.value = RenderViewInfo.RenderMode.TextureView;
        }
        if (desiredMode.value == RenderViewInfo.RenderMode.SurfaceView){
            // For a SurfaceView wish, LayerTypeChecker checks each existing SurfaceView layer; it
            // throws if the new layer blocks the player and otherwise downgrades the wish to
            // TextureView.
            this.layers.forEach(new LayerTypeChecker<>(layer, desiredMode));
        }
        // Wrapped with z-order 2 and registered before its view is added, so the container's
        // measure and layout can recognise it.
        LayerWrapper layerWrapper = new LayerWrapper(layer, (RenderViewInfo.RenderMode) desiredMode.value, layer.getView(), 2);
        this.layers.add(layerWrapper);
        // -2 is WRAP_CONTENT for both width and height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        PlayerView playerView = this.renderContainer;
        if (playerView != null) {
            playerView.addView(layerWrapper.getView(), layoutParams);
        }
        return (RenderViewInfo.RenderMode) desiredMode.value;
    }

}
