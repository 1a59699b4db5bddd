/*
 * Connects a video player to a danmaku overlay: it holds the user's danmaku settings, builds and
 * tears down the rendering engine through a DanmakuPlayerController, and keeps that engine in step
 * with the player's rate, position, layout and display transform. setPlayerContainer must come
 * first, because start, bindContainerView, the switch methods and prepareDanmaku can throw while
 * playerContainer is unset. start then creates the config and controller, bindContainerView hands
 * them the overlay view, and setDanmakuRequest or enableDanmaku run prepareDanmaku to build the
 * engine and start loading. Each setter checks the locked and blocked sets, updates danmakuConfig,
 * pushes the option to the controller and notifies actionQueue. release undoes start's
 * registrations and frees the engine and loader.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;

import tv.danmaku.android.log.BLog;

/**
 * Implements the renderer, player-state, gesture and danmaku-state callbacks itself, so the same
 * instance is handed to the controller both as draw handler and as the engine's settings listener.
 */
public final class DanmakuService implements DanmakuRenderer.RendererCallback, PlayerStateListener, GestureListener, DanmakuStateListener {
    public PlayerContainer playerContainer;
    public PlayerController playerCoreService;
    public DanmakuConfig danmakuConfig;
    /**
     * Inclusive bounds for setDanmakuDomain: a value below the first or above the second is
     * ignored, e.g. 0.2 or 2.5 leave the stored domain unchanged.
     */
    public Pair<Float, Float> domainRange;
    public DanmakuPlayerController danmakuPlayer;
    /**
     * User-facing switch; prepareDanmaku passes it to setDanmakuActive, and setDanmakuRequest only
     * loads at once while it is true.
     */
    public boolean danmakuSwitchOn;
    /**
     * Pending request consumed by prepareDanmaku, which resets it to null once it gets past its
     * null check, so each request is loaded at most once.
     */
    public DanmakuItem danmakuRequest;
    /**
     * Outer gate over the switch: while false, enableDanmaku does nothing, the overlay is made
     * invisible instead of deactivated, and the overlay's visibility listener drops changes to
     * visible.
     */
    public boolean danmakuAllowed = true;
    /**
     * Copy of the render viewport, refreshed on every non-null transform passed to
     * displayTransformListener.
     */
    public RectF playerRect;
    public VisibilityAwareFrameLayout containerView;
    public final MatrixTarget displayTransformListener;
    /**
     * When false, prepareDanmaku still builds the engine but drops the request before loading it.
     */
    public boolean active;
    /**
     * Receive false or true through DisableDanmakuConsumer and EnableDanmakuConsumer whenever the
     * switch is changed; release empties this list.
     */
    public final ObserverList<ValueListener> switchListeners;
    /**
     * Told of load success or failure by the load listener that prepareDanmaku installs on the
     * controller.
     */
    public final ObserverList<DanmakuLoadObserver> observers;
    /**
     * Receive a SettingChangedNotifier after every setter call on an unlocked option, whether or
     * not the value was in range.
     */
    public final ObserverList<DanmakuSettingObserver> actionQueue;
    /**
     * An option in either set makes isSettingLocked true, and its setter then returns without any
     * change or notification.
     */
    public final HashSet<DanmakuGlobalConfig.DanmakuOption> lockedSettings;
    public final HashSet<DanmakuGlobalConfig.DanmakuOption> blockedSettings;
    /**
     * Rebuilt from scratch on each transform: rotate, then scale, both about the pivot, then
     * translate.
     */
    public final Matrix transformMatrix;
    public final RateChangeListener playerTimeListener;
    public final View.OnLayoutChangeListener layoutChangeListener;
    
    /**
     * Sets the defaults (switch on, service active, domain range 0.25 to 2.0) and builds the three
     * listeners once, so start and release add and remove the very same instances.
     */
    public DanmakuService() {
        super();
        this.danmakuSwitchOn = true;
        this.domainRange = new Pair<Float,Float>(Float.valueOf(0.25f), Float.valueOf(2.0f));
        this.playerRect = new RectF();
        new RectF();
        this.active = true;
        final LinkedList<ValueListener> switchListenerList = new LinkedList<>();
        this.switchListeners = DanmakuSettingsKt.newObserverList(switchListenerList);
        final LinkedList<DanmakuLoadObserver> observerList = new LinkedList<>();
        this.observers = DanmakuSettingsKt.newObserverList(observerList);
        DanmakuSettingsKt.newObserverList(new LinkedList<>());
        final LinkedList<DanmakuSettingObserver> actionList = new LinkedList<>();
        this.actionQueue = DanmakuSettingsKt.newObserverList(actionList);
        this.lockedSettings = new HashSet<>();
        this.blockedSettings = new HashSet<>();
        this.transformMatrix = new Matrix();
        // Keeps the danmaku clock tied to the player: each rate update sets the danmaku speed
        // first and then resyncs to the reported position; both steps are skipped while start has
        // not yet created the controller.
        this.playerTimeListener = new RateChangeListener() {
            @Override
            public void onRateUpdate(final float speed, final long position) {
                final DanmakuPlayerController player = DanmakuService.this.danmakuPlayer;
                if (player != null) {
                    player.setSpeed(speed);
                }
                final DanmakuPlayerController player2 = DanmakuService.this.danmakuPlayer;
                if (player2 != null) {
                    player2.syncTimestamp(position);
                }
            }
        };
        // Reacts to size changes of the overlay view that bindContainerView registers it on.
        this.layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                final DanmakuPlayerController player = DanmakuService.this.danmakuPlayer;
                if (player != null) {
                    // Sizes come from the layout bounds, e.g. left 0 and right 1080 give a width
                    // of 1080; a zero or negative width or height skips the whole block, log
                    // included.
                    final int width = right - left;
                    final int height = bottom - top;
                    final int oldWidth = oldRight - oldLeft;
                    final int oldHeight = oldBottom - oldTop;
                    if (width > 0 && height > 0) {
                        // only re-measure the engine when the size really changed
                        if (player.player != null && (width != oldWidth || height != oldHeight)) {
                            final ViewGroup container = player.container;
                            if (container != null) {
                                final boolean compact = player.isAreaAboveScreenThreshold(container.getContext(), width, height);
                                // The engine is resized only when the compact flag flips, so a new
                                // size that yields the same flag never reaches updateScreenSize;
                                // the engine receives the negated flag.
                                if (player.compactSize != compact) {
                                    player.compactSize = compact;
                                    player.player.updateScreenSize(!compact, width, height);
                                }
                            }
                        }
                        BLog.i("DanmakuPlayer", "onSizeChanged: w:" + width + " h:" + height);
                    }
                }
            }
        };
        // Rebuilds transformMatrix and playerRect from each display transform; raw matrices passed
        // to applyMatrix are ignored.
        this.displayTransformListener = new MatrixTarget() {
            @Override
            public void applyMatrix(final Matrix matrix) {
            }
            
            @Override
            public void applyParams(final TransformParams transform) {
                if (transform != null) {
                    DanmakuService.this.transformMatrix.reset();
                    DanmakuService.this.transformMatrix.postRotate(transform.rotation, transform.pivotX, transform.pivotY);
                    DanmakuService.this.transformMatrix.postScale(transform.scaleX, transform.scaleY, transform.pivotX, transform.pivotY);
                    // The container's own translation is subtracted because layoutWithin has
                    // already moved the view to the viewport's top-left; e.g. a transform
                    // translateX of 30 with a container translationX of 10 adds only 20.
                    final float translateX = transform.translateX;
                    final FrameLayout container = DanmakuService.this.containerView;
                    final float zero = 0.0f;
                    float containerX;
                    if (container != null) {
                        containerX = container.getTranslationX();
                    }
                    else {
                        containerX = 0.0f;
                    }
                    final float translateY = transform.translateY;
                    final FrameLayout container2 = DanmakuService.this.containerView;
                    float containerY = zero;
                    if (container2 != null) {
                        containerY = container2.getTranslationY();
                    }
                    DanmakuService.this.transformMatrix.postTranslate(translateX - containerX, translateY - containerY);
                    if (DanmakuService.this.transformMatrix != null) {
                        final PlayerContainer playerContainer = DanmakuService.this.playerContainer;
                        if (playerContainer == null) {
                            // Kotlin lateinit check: throws UninitializedPropertyAccessException
                            // if setPlayerContainer was never called; the throw null after it is
                            // never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
                            throw null;
                        }
                        // The viewport is copied field by field into the existing RectF rather
                        // than replacing it.
                        final Rect viewPort = playerContainer.getRenderContainerService().getViewPort();
                        final RectF playerRect = DanmakuService.this.playerRect;
                        playerRect.left = viewPort.left;
                        playerRect.top = viewPort.top;
                        playerRect.right = viewPort.right;
                        playerRect.bottom = viewPort.bottom;
                    }
                }
            }
        };
    }
    
    @Override
    public void setPlayerContainer(final PlayerContainer playerContainer) {
        Intrinsics.checkNotNullParameter(playerContainer, "playerContainer");
        this.playerContainer = playerContainer;
    }
    
    @Override
    public void setDanmakuRequest(final DanmakuItem danmakuRequest) {
        this.danmakuRequest = danmakuRequest;
        if (this.danmakuSwitchOn) {
            this.prepareDanmaku();
        }
    }
    
    @Override
    public void bindContainerView(final VisibilityAwareFrameLayout containerView) {
        Intrinsics.checkNotNullParameter(containerView, "container");
        this.containerView = containerView;
        final PlayerContainer playerContainer = this.playerContainer;
        if (playerContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        // The render mode returned here decides whether the engine is prepared in SurfaceView
        // mode.
        final RenderViewInfo.RenderMode renderMode = playerContainer.getRenderContainerService().addRenderLayer(new RenderViewInfo() {
            @Override
            public void layoutWithin(final Rect rect, final int width, final int height) {
                // Moves the overlay so its origin matches the viewport's top-left corner, e.g. a
                // viewport starting at (0, 240) sets translationY to 240.
                Intrinsics.checkNotNullParameter(rect, "viewPort");
                final FrameLayout container = DanmakuService.this.containerView;
                if (container != null) {
                    container.setTranslationY((float)rect.top);
                }
                final FrameLayout container2 = DanmakuService.this.containerView;
                if (container2 != null) {
                    container2.setTranslationX((float)rect.left);
                }
            }
            
            @Override
            public boolean isPlayerBlocked() {
                return false;
            }
            
            @Override
            public int getZOrder() {
                return 2;
            }
            
            @Override
            public RenderMode getType() {
                return RenderMode.Normal;
            }
            
            @Override
            public View getView() {
                return containerView;
            }
        });
        final VisibilityAwareFrameLayout containerView2 = this.containerView;
        if (containerView2 != null) {
            containerView2.setOnVisibilityChangedListener(new VisibilityListener() {
                @Override
                public void onVisibilityChanged(final int visibility) {
                    final DanmakuService service = DanmakuService.this;
                    // Visibility 0 is View.VISIBLE: while danmaku is not allowed, attempts to show
                    // the overlay are dropped, but hiding it is still forwarded to the controller.
                    if (!service.danmakuAllowed && visibility == 0) {
                        return;
                    }
                    final DanmakuPlayerController player = service.danmakuPlayer;
                    if (player != null) {
                        player.onVisibilityChanged(visibility);
                    }
                }
            });
        }
        // Only a controller already created by start receives the container, so calling this
        // before start leaves that controller without a view.
        final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
        if (danmakuPlayer != null) {
            final Boolean surfaceMode = renderMode == RenderViewInfo.RenderMode.SurfaceView;
            danmakuPlayer.container = containerView;
            danmakuPlayer.surfaceMode = surfaceMode;
            final DanmakuPlayer engine = danmakuPlayer.player;
            // An existing engine is detached and re-prepared in the new container so its view
            // moves across.
            if (engine != null) {
                engine.detachView();
                danmakuPlayer.player.prepareDanmakuView(containerView, surfaceMode);
            }
            // With no engine yet, the listener is parked in pendingListener; prepareDanmaku moves
            // it onto the engine once it is built.
            final DanmakuPlayer engine2 = danmakuPlayer.player;
            if (engine2 != null) {
                engine2.settings = this;
            }
            else {
                danmakuPlayer.pendingListener = this;
            }
            danmakuPlayer.setDrawHandler(this, 0.0f, 0.0f);
        }
        final FrameLayout containerView3 = this.containerView;
        if (containerView3 != null) {
            // release removes this same listener instance.
            containerView3.addOnLayoutChangeListener(this.layoutChangeListener);
        }
    }
    
    @Override
    public void addObserver(final DanmakuLoadObserver danmakuLoadObserver) {
        Intrinsics.checkNotNullParameter(danmakuLoadObserver, "observer");
        this.observers.add(danmakuLoadObserver);
    }

    @Override
    public void removeObserver(final DanmakuLoadObserver danmakuLoadObserver) {
        this.observers.remove(danmakuLoadObserver);
    }
    
    @Override
    public void start(final PlayerServiceParams params) {
        final PlayerContainer playerContainer = this.playerContainer;
        if (playerContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        // The core service is cached here; release and prepareDanmaku read it and throw if start
        // never ran.
        this.playerCoreService = playerContainer.getPlayerCoreService();
        final PlayerController playerCoreService = this.playerCoreService;
        if (playerCoreService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
            throw null;
        }
        // Registered with codes 3 and 6; onPlayerStateChanged acts only on 3.
        playerCoreService.registerStateObserver(this, 3, 6);
        final PlayerController playerCoreService2 = this.playerCoreService;
        if (playerCoreService2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
            throw null;
        }
        playerCoreService2.addRateChangeListener(this.playerTimeListener);
        final PlayerContainer playerContainer2 = this.playerContainer;
        if (playerContainer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        // Without this observer, transformMatrix and playerRect are never updated.
        playerContainer2.getRenderContainerService().addObserver(this.displayTransformListener);
        this.danmakuConfig = new DanmakuConfig();
        this.danmakuPlayer = new DanmakuPlayerController();
    }
    
    @Override
    public void setDanmakuDomain(final float domain, final boolean fromUser) {
        BLog.i("DanmakuService", "setDanmakuDomain:" + domain);
        if (!this.isSettingLocked(DanmakuGlobalConfig.DanmakuOption.SCREEN_DOMAIN)) {
            if (domain >= this.domainRange.getFirst()) {
                final Float max = this.domainRange.getSecond();
                if (domain <= max) {
                    final DanmakuConfig danmakuConfig = this.danmakuConfig;
                    if (danmakuConfig != null) {
                        danmakuConfig.domain = domain;
                    }
                    final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
                    if (danmakuPlayer != null) {
                        danmakuPlayer.applyOption(DanmakuGlobalConfig.DanmakuOption.SCREEN_DOMAIN, new Void[] { null });
                    }
                }
            }
            final DanmakuConfig danmakuConfig = this.danmakuConfig;
            if (danmakuConfig != null) {
                this.actionQueue.forEach(new SettingChangedNotifier<>(danmakuConfig, this, DanmakuGlobalConfig.DanmakuOption.SCREEN_DOMAIN));
            }
        }
    }
    
    @Override
    public void setDanmakuSpeed(final float speed, final boolean fromUser) {
        BLog.i("DanmakuService", "setDanmakuSpeed:" + speed);
        if (!this.isSettingLocked(DanmakuGlobalConfig.DanmakuOption.SCROLL_DURATION_FACTOR)) {
            final DanmakuConfig danmakuConfig = this.danmakuConfig;
            if (danmakuConfig != null) {
                danmakuConfig.speed = speed;
            }
            final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
            if (danmakuPlayer != null) {
                danmakuPlayer.applyOption(DanmakuGlobalConfig.DanmakuOption.SCROLL_DURATION_FACTOR, new Float[] { speed });
            }
            final DanmakuConfig danmakuConfig2 = this.danmakuConfig;
            if (danmakuConfig2 != null) {
                this.actionQueue.forEach(new SettingChangedNotifier<>(danmakuConfig2, this, DanmakuGlobalConfig.DanmakuOption.SCROLL_DURATION_FACTOR));
            }
        }
    }
    
    @Override
    public void setScaleFactor(final float scale, final boolean fromUser) {
        BLog.i("DanmakuService", "setScaleFactor:" + scale);
        if (!this.isSettingLocked(DanmakuGlobalConfig.DanmakuOption.TEXTSIZE_SCALE)) {
            if (scale >= 0.5f && scale <= 2.0f) {
                final DanmakuConfig danmakuConfig = this.danmakuConfig;
                if (danmakuConfig != null) {
                    danmakuConfig.textScale = scale;
                }
                final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
                if (danmakuPlayer != null) {
                    danmakuPlayer.applyOption(DanmakuGlobalConfig.DanmakuOption.TEXTSIZE_SCALE, new Float[] { scale });
                }
            }
            else {
                PlayerLog.logInfo("DanmakuService", new StringBuilder().append("set TEXTSIZE_SCALE error ").append(scale).toString());
            }
            final DanmakuConfig danmakuConfig = this.danmakuConfig;
            if (danmakuConfig != null) {
                this.actionQueue.forEach(new SettingChangedNotifier<>(danmakuConfig, this, DanmakuGlobalConfig.DanmakuOption.TEXTSIZE_SCALE));
            }
        }
    }
    
    @Override
    public void setDanmakuOpacity(final float opacity, final boolean fromUser) {
        BLog.i("DanmakuService", "setDanmakuOpacity:" + opacity);
        if (!this.isSettingLocked(DanmakuGlobalConfig.DanmakuOption.TRANSPARENCY)) {
            if (opacity >= 0.2f && opacity <= 1.0f) {
                final DanmakuConfig danmakuConfig = this.danmakuConfig;
                if (danmakuConfig != null) {
                    danmakuConfig.opacity = opacity;
                }
                final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
                if (danmakuPlayer != null) {
                    danmakuPlayer.applyOption(DanmakuGlobalConfig.DanmakuOption.TRANSPARENCY, new Float[] { opacity });
                }
            }
            else {
                PlayerLog.logInfo("DanmakuService", new StringBuilder().append("set TRANSPARENCY error ").append(opacity).toString());
            }
            final DanmakuConfig danmakuConfig = this.danmakuConfig;
            if (danmakuConfig != null) {
                this.actionQueue.forEach(new SettingChangedNotifier<>(danmakuConfig, this, DanmakuGlobalConfig.DanmakuOption.TRANSPARENCY));
            }
        }
    }
    
    /**
     * True when the option is in lockedSettings or blockedSettings; every setter then skips all
     * work, notification included.
     */
    public final boolean isSettingLocked(final DanmakuGlobalConfig.DanmakuOption key) {
        return this.lockedSettings.contains(key) || this.blockedSettings.contains(key);
    }
    
    @Override
    public void disableDanmaku(final boolean fromUser) {
        this.danmakuSwitchOn = false;
        if (this.danmakuAllowed) {
            final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
            if (danmakuPlayer != null) {
                danmakuPlayer.setDanmakuActive(false);
            }
        }
        else {
            final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
            if (danmakuPlayer != null) {
                danmakuPlayer.onVisibilityChanged(4);
            }
        }
        // Switch listeners are told before the playerContainer check, so they hear the change even
        // if that check then throws.
        this.switchListeners.forEach(DisableDanmakuConsumer.INSTANCE);
        if (this.playerContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        PlayerLog.logInfo("Danmaku", "[player] danmaku switch false");
    }
    
    @Override
    public void enableDanmaku(final boolean fromUser) {
        if (!this.danmakuAllowed) {
            return;
        }
        // prepareDanmaku runs while danmakuSwitchOn still holds its old value and may pass false
        // to setDanmakuActive; the setDanmakuActive(true) below, after the flag is set, leaves the
        // controller active. prepareDanmaku only loads if a request is pending.
        this.prepareDanmaku();
        this.danmakuSwitchOn = true;
        final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
        if (danmakuPlayer != null) {
            danmakuPlayer.setDanmakuActive(true);
        }
        this.switchListeners.forEach(EnableDanmakuConsumer.INSTANCE);
        if (this.playerContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        PlayerLog.logInfo("Danmaku", "[player] danmaku switch true");
    }
    
    @Override
    public PlayerServiceManager.ServiceConfig serviceConfig() {
        return DanmakuSettingsKt.serviceConfig(this);
    }
    
    @Override
    public boolean onTouchStart(final DanmakuItem hitResult, final float x, final float y) {
        return false;
    }
    
    @Override
    public boolean onTouchEnd(final DanmakuItem hitResult, final float x, final float y) {
        return false;
    }
    
    @Override
    public void onDanmakuEvent(final int event, final DanmakuItem danmaku) {
        Intrinsics.checkNotNullParameter(danmaku, "danmaku");
    }
    
    @Override
    public void release() {
        final PlayerController playerCoreService = this.playerCoreService;
        if (playerCoreService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
            throw null;
        }
        playerCoreService.unregisterStateObserver(this);
        final PlayerController playerCoreService2 = this.playerCoreService;
        if (playerCoreService2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
            throw null;
        }
        playerCoreService2.removeRateChangeListener(this.playerTimeListener);
        final PlayerContainer playerContainer = this.playerContainer;
        if (playerContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
            throw null;
        }
        playerContainer.getRenderContainerService().removeObserver(this.displayTransformListener);
        final FrameLayout containerView = this.containerView;
        if (containerView != null) {
            containerView.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
        final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
        if (danmakuPlayer != null) {
            danmakuPlayer.setDanmakuFilter(null);
        }
        final DanmakuPlayerController danmakuPlayer2 = this.danmakuPlayer;
        if (danmakuPlayer2 != null) {
            // tear down the engine: renderer, timer, drawing cache and regex filters
            final DanmakuPlayer engine = danmakuPlayer2.player;
            if (engine != null) {
                // The engine is marked RELEASED with its clock reset, and the renderer is released
                // before its view is removed from the container.
                engine.lastTimeMs = 0L;
                engine.state = DanmakuPlayer.DanmakuState.RELEASED;
                final ViewGroup container = engine.container;
                final DanmakuRenderer renderer = engine.danmakuView;
                if (renderer != null) {
                    final View view = renderer.getView();
                    engine.danmakuView.release();
                    if (container != null) {
                        container.removeView(view);
                    }
                    engine.danmakuView = null;
                }
                engine.settings = null;
                engine.container = null;
                final DanmakuRenderer timer = engine.danmakuView;
                if (timer != null) {
                    timer.stop();
                    engine.danmakuView = null;
                }
                final DanmakuRenderEngine renderContext = engine.danmakuContext;
                if (renderContext != null) {
                    final DrawCache cacheManager = renderContext.cacheManager;
                    // The drawing cache is released and the regex filters cleared. The engine
                    // reference is then dropped, so a later prepareDanmaku builds a new one, since
                    // it only builds while player is null.
                    if (cacheManager != null) {
                        cacheManager.release();
                    }
                }
                final List<Pattern> regexFilters = engine.filterPatterns;
                if (regexFilters != null && !regexFilters.isEmpty()) {
                    engine.filterPatterns.clear();
                }
                danmakuPlayer2.player = null;
            }
            final DanmakuResolver loader = danmakuPlayer2.loader;
            if (loader != null) {
                // Any loader is cancelled and dropped.
                loader.cancelLoad();
                danmakuPlayer2.loader = null;
            }
        }
        this.switchListeners.clear();
    }
    
    @Override
    public void onPlayerStateChanged(final int state) {
        if (state == 3) {
            final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
            if (danmakuPlayer != null) {
                final PlayerController playerCoreService = this.playerCoreService;
                if (playerCoreService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
                    throw null;
                }
                danmakuPlayer.duration = playerCoreService.getDuration();
            }
        }
    }
    
    /**
     * Builds the engine on first use and starts loading the pending request. Without a request it
     * does nothing; without a config (start not yet run) the request is simply cleared. The
     * request is always cleared at the end, or on the early return for an inactive service.
     */
    public final void prepareDanmaku() {
        if (this.danmakuRequest != null) {
            final DanmakuConfig danmakuConfig = this.danmakuConfig;
            if (danmakuConfig != null) {
                final DanmakuPlayerController danmakuPlayer = this.danmakuPlayer;
                if (danmakuPlayer != null) {
                    danmakuPlayer.config = danmakuConfig;
                    // enabledFlag is set just above, so the check below reduces to player == null:
                    // the engine is built once per controller and rebuilt only after release drops
                    // it.
                    danmakuPlayer.enabledFlag = true;
                    new WeakReference<>(danmakuPlayer);
                    // create and set up the engine once
                    if (danmakuPlayer.enabledFlag && danmakuPlayer.player == null) {
                        final DanmakuPlayer newEngine = new DanmakuPlayer();
                        danmakuPlayer.player = newEngine;
                        newEngine.mPrepared = false;
                        final ViewGroup container = danmakuPlayer.container;
                        final Boolean surfaceMode = danmakuPlayer.surfaceMode;
                        newEngine.detachView();
                        if (container != null) {
                            final Context context = container.getContext();
                            if (context != null) {
                                // The view is prepared only when the controller has a container
                                // with a context; the setup below reads danmakuView and container
                                // directly, so it needs bindContainerView to have run after start.
                                newEngine.prepareDanmakuView(container, surfaceMode);
                                ((DanmakuView) newEngine.danmakuView).timeSource = danmakuPlayer.timeSource;
                                final Context applicationContext = context.getApplicationContext();
                                BLog.ifmt("DanmakuConfig", "====================");
                                // flyDuration and baseTextSize are static, so every engine shares
                                // them; baseTextSize is density times 1.5, e.g. a density of 3.0
                                // gives 4.5.
                                DanmakuGlobalConfig.flyDuration = 6000L;
                                BLog.ifmt("DanmakuConfig", "= fly duration %d", 6000L);
                                BLog.ifmt("DanmakuConfig", "= %d large character(number 36) per column", 10);
                                final Resources resources = applicationContext.getResources();
                                if (resources != null) {
                                    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                                    if (displayMetrics != null) {
                                        DanmakuGlobalConfig.baseTextSize = displayMetrics.density * 1.5f;
                                    }
                                }
                                BLog.ifmt("DanmakuConfig", "====================");
                                newEngine.density = context.getResources().getDisplayMetrics().density;
                            }
                        }
                        final DanmakuPlayer engine = danmakuPlayer.player;
                        final DanmakuConfig engineConfig = danmakuPlayer.config;
                        final DanmakuStateListener eventCallback = danmakuPlayer.pendingListener;
                        engine.config = engineConfig;
                        engine.settings = eventCallback;
                        engine.frameCount = 0;
                        engine.danmakuView.enableDrawingCache(true);
                        engine.container.getContext();
                        // Typeface scale is 0.06, or 0.08 for bold text; a custom-font request
                        // only logs a warning and the typeface stays null.
                        float typefaceScale = 0.06f;
                        final DanmakuConfig currentConfig = engine.config;
                        if (currentConfig.bold) {
                            typefaceScale = 0.08f;
                        }
                        if (currentConfig.useCustomFont) {
                            BLog.w("DanmakuPlayerDFM", "failed to load font danmaku.ttf");
                        }
                        engine.baseTextSize = DanmakuGlobalConfig.baseTextSize;
                        final DanmakuRenderEngine renderContext = engine.danmakuContext;
                        renderContext.displayer.clearTextCache();
                        renderContext.displayer.setTypeface(null, typefaceScale);
                        renderContext.notifyOption(DanmakuRenderEngine.Option.TYPEFACE, new Object[0]);
                        // Duplicate merging, transparency and bold come from the config; bold is
                        // both set on the displayer and announced as an option.
                        final DanmakuRenderEngine styledContext = renderContext.setDuplicateMerging(engine.config.duplicateMerging).setTransparency(engine.config.opacity);
                        final boolean bold = engine.config.bold;
                        styledContext.displayer.setFakeBoldText(bold);
                        styledContext.notifyOption(DanmakuRenderEngine.Option.DANMAKU_BOLD, new Object[] { Boolean.valueOf(bold) });
                        // Filter level, text scale, screen domain and scroll duration are then
                        // applied from the same config.
                        engine.applyFilterLevel();
                        engine.updateTextScale();
                        engine.applyScreenDomain();
                        engine.setDanmakuDuration(engine.config.speed);
                        final DanmakuRenderEngine filterContext = engine.danmakuContext;
                        final DanmakuFilter.Filter<Integer> customFilter = engine.levelFilter;
                        final FilterRegistry filters = filterContext.filters;
                        // The level filter is stored under key 9999, and filterArray is rebuilt
                        // from the map's values so array and map stay in step before
                        // updateFilterFlag runs.
                        filters.filterMap.put("9999", customFilter);
                        filters.filterArray = filters.filterMap.values().toArray(filters.filterArray);
                        filterContext.cacheRenderer.updateFilterFlag();
                        final DanmakuRenderEngine cacheContext = engine.danmakuContext;
                        // A fresh DrawCache built from cacheConfig is stored in the context, where
                        // release later finds it, and is handed to the displayer.
                        final DrawCache cacheManager = new DrawCache(cacheContext.cacheConfig);
                        cacheContext.cacheManager = cacheManager;
                        cacheManager.listener = null;
                        cacheContext.displayer.setCacheManager(cacheManager);
                        engine.danmakuContext.drawListener = new EngineDrawListener(engine);
                        engine.textScale = engine.config.textScale;
                        // Stroke width scales with baseTextSize: 0.8 of it normally, about 0.933
                        // when bold; e.g. 4.5 gives 3.6, or 4.2 for bold.
                        final float strokeFactor = engine.config.bold ? 0.93333334f : 0.8f;
                        engine.danmakuContext.setStrokeWidth(2, new float[] { engine.baseTextSize * strokeFactor });
                        // Blocked words take precedence: when the list is non-empty, blockGuest is
                        // not applied at all, e.g. one blocked word with blockGuest true sets only
                        // the word filter.
                        if (!engine.config.blockedWords.isEmpty()) {
                            final DanmakuRenderEngine wordContext = engine.danmakuContext;
                            final Collection blockedWords = engine.config.blockedWords;
                            wordContext.setBlockedWords((String[]) blockedWords.toArray(new String[blockedWords.size()]));
                        }
                        else if (engine.config.blockGuest) {
                            engine.danmakuContext.setBlockGuest(true);
                        }
                        else {
                            engine.danmakuContext.setBlockGuest(false);
                        }
                        // blockColored sets a one-element colour list; otherwise the list is set
                        // empty.
                        if (engine.config.blockColored) {
                            engine.danmakuContext.setBlockColors(new Integer[] { Integer.valueOf(-1) });
                        }
                        else {
                            engine.danmakuContext.setBlockColors(new Integer[0]);
                        }
                        engine.danmakuView.setCallback(new EngineRendererCallback(engine));
                        // replay everything that was set before the engine existed
                        if (danmakuPlayer.pendingDanmaku != null) {
                            if (danmakuPlayer.currentSource != null) {
                                BLog.i("DanmakuPlayer", "prepare: set lastStartItem");
                                danmakuPlayer.player.getStartItemState();
                                danmakuPlayer.player.getStartItemState();
                                danmakuPlayer.player.getStartItemState().pending = false;
                            }
                            BLog.i("DanmakuPlayer", "prepare: start tmpDanmakuDocument");
                            danmakuPlayer.player.start(danmakuPlayer.pendingDanmaku);
                            danmakuPlayer.pendingDanmaku = null;
                        }
                        // A stored visibility flag is applied to the engine as isShown.
                        final Boolean pendingDrawEnabled = danmakuPlayer.visibleFlag;
                        if (pendingDrawEnabled != null) {
                            final boolean drawEnabled = pendingDrawEnabled;
                            final DanmakuPlayer currentEngine = danmakuPlayer.player;
                            if (currentEngine == null) {
                                danmakuPlayer.visibleFlag = drawEnabled;
                            }
                            else {
                                currentEngine.isShown = drawEnabled;
                            }
                        }
                        // The parked listener becomes the engine's settings and the slot is
                        // emptied.
                        final DanmakuStateListener pendingStateListener = danmakuPlayer.pendingListener;
                        if (pendingStateListener != null) {
                            final DanmakuPlayer currentEngine = danmakuPlayer.player;
                            if (currentEngine != null) {
                                currentEngine.settings = pendingStateListener;
                            }
                            else {
                                danmakuPlayer.pendingListener = pendingStateListener;
                            }
                            danmakuPlayer.pendingListener = null;
                        }
                        // A draw handler set before the engine existed is reapplied with its saved
                        // offsets and then cleared.
                        final DanmakuRenderer.RendererCallback pendingGestureListener = danmakuPlayer.pendingDrawHandler;
                        if (pendingGestureListener != null) {
                            danmakuPlayer.setDrawHandler(pendingGestureListener, danmakuPlayer.offsetX, danmakuPlayer.offsetY);
                            danmakuPlayer.pendingDrawHandler = null;
                        }
                        final Rect pendingMargins = danmakuPlayer.visibleRect;
                        // A stored margin rect is merged into clipRect, e.g. stored (-1, 100, -1,
                        // 50) changes only top and bottom; the merged clipRect is then set for
                        // margin keys 1, 6, 5, 7 and 4, and the stored rect is cleared.
                        if (pendingMargins != null) {
                            final int left = pendingMargins.left;
                            final int top = pendingMargins.top;
                            final int right = pendingMargins.right;
                            final int bottom = pendingMargins.bottom;
                            final DanmakuPlayer currentEngine = danmakuPlayer.player;
                            if (currentEngine != null) {
                                // negative values keep the current margin
                                if (left >= 0) {
                                    currentEngine.clipRect.left = left;
                                }
                                if (top >= 0) {
                                    currentEngine.clipRect.top = top;
                                }
                                if (right >= 0) {
                                    currentEngine.clipRect.right = right;
                                }
                                if (bottom >= 0) {
                                    currentEngine.clipRect.bottom = bottom;
                                }
                                final DanmakuRenderEngine marginContext = currentEngine.danmakuContext;
                                final Rect rect = currentEngine.clipRect;
                                final DanmakuRenderEngine marginContext1 = marginContext.setMargins(1, rect.left, rect.top, rect.right, rect.bottom);
                                final Rect rect1 = currentEngine.clipRect;
                                final DanmakuRenderEngine marginContext6 = marginContext1.setMargins(6, rect1.left, rect1.top, rect1.right, rect1.bottom);
                                final Rect rect2 = currentEngine.clipRect;
                                final DanmakuRenderEngine marginContext5 = marginContext6.setMargins(5, rect2.left, rect2.top, rect2.right, rect2.bottom);
                                final Rect rect3 = currentEngine.clipRect;
                                final DanmakuRenderEngine marginContext7 = marginContext5.setMargins(7, rect3.left, rect3.top, rect3.right, rect3.bottom);
                                final Rect rect4 = currentEngine.clipRect;
                                marginContext7.setMargins(4, rect4.left, rect4.top, rect4.right, rect4.bottom);
                            }
                            else {
                                danmakuPlayer.visibleRect = new Rect(left, top, right, bottom);
                            }
                            danmakuPlayer.visibleRect = null;
                        }
                        // The engine gets its first size from the container's current size, and
                        // compactSize is recorded so the layout listener resizes only when that
                        // flag flips.
                        final ViewGroup sizeContainer = danmakuPlayer.container;
                        if (sizeContainer != null) {
                            final boolean compact = danmakuPlayer.compactSize = danmakuPlayer.isAreaAboveScreenThreshold(sizeContainer.getContext(), danmakuPlayer.container.getWidth(), danmakuPlayer.container.getHeight());
                            danmakuPlayer.player.updateScreenSize(!compact, danmakuPlayer.container.getWidth(), danmakuPlayer.container.getHeight());
                        }
                    }
                }
                // From here on the steps run on every call that has a config, whether or not the
                // engine was just built.
                final DanmakuPlayerController danmakuPlayer2 = this.danmakuPlayer;
                if (danmakuPlayer2 != null) {
                    final PlayerController playerCoreService = this.playerCoreService;
                    if (playerCoreService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
                        throw null;
                    }
                    danmakuPlayer2.duration = playerCoreService.getDuration();
                }
                final DanmakuPlayerController danmakuPlayer3 = this.danmakuPlayer;
                if (danmakuPlayer3 != null) {
                    final DanmakuPlayer engine = danmakuPlayer3.player;
                    if (engine != null) {
                        final DanmakuRenderEngine renderContext = engine.danmakuContext;
                        if (renderContext != null) {
                            // Filters registered as 1021_Filter and 1022_Filter are removed from
                            // the engine each time.
                            renderContext.filters.unregisterFilter("1021_Filter", true);
                        }
                    }
                }
                final DanmakuPlayerController danmakuPlayer4 = this.danmakuPlayer;
                if (danmakuPlayer4 != null) {
                    final DanmakuPlayer engine = danmakuPlayer4.player;
                    if (engine != null) {
                        final DanmakuRenderEngine renderContext = engine.danmakuContext;
                        if (renderContext != null) {
                            BLog.i("DanmakuContentFilter", "unregister DanmakuContentFilter");
                            renderContext.filters.unregisterFilter("1022_Filter", true);
                            if (!TextUtils.isEmpty(null)) {
                                BLog.i("DanmakuPlayerDFM",
                                        new StringBuilder().append(" add Regex : ").append((String) null).toString());
                                Pattern pattern;
                                try {
                                    pattern = Pattern.compile(null);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    pattern = null;
                                }
                                if (pattern != null && !engine.filterPatterns.contains(pattern)) {
                                    engine.filterPatterns.add(pattern);
                                }
                            }
                        }
                    }
                }
                final DanmakuPlayerController danmakuPlayer5 = this.danmakuPlayer;
                if (danmakuPlayer5 != null) {
                    // The load listener is replaced on each call and forwards each load result to
                    // every registered observer.
                    danmakuPlayer5.loadListener = new DanmakuPlayerController.DanmakuLoadListener() {
                        @Override
                        public void onDanmakuLoadFailed() {
                            DanmakuService.this.observers.forEach(LoadFailedNotifier.INSTANCE);
                        }
                        
                        @Override
                        public void onDanmakuLoadSuccess() {
                            DanmakuService.this.observers.forEach(LoadSuccessNotifier.INSTANCE);
                        }
                    };
                }
                final DanmakuItem danmakuRequest = this.danmakuRequest;
                if (danmakuRequest != null) {
                    // The new item copies only avid, cid and form from the request, plus a session
                    // id derived from the container's hash code and context.
                    final DanmakuItem danmakuItem = new DanmakuItem();
                    danmakuItem.avid = danmakuRequest.avid;
                    danmakuItem.cid = danmakuRequest.cid;
                    danmakuItem.form = danmakuRequest.form;
                    final PlayerEvents.SessionIdProvider idGenerator = PlayerEvents.sessionIdProvider;
                    final PlayerContainer playerContainer = this.playerContainer;
                    if (playerContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
                        throw null;
                    }
                    final int containerHash = playerContainer.hashCode();
                    final PlayerContainer playerContainer2 = this.playerContainer;
                    if (playerContainer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
                        throw null;
                    }
                    danmakuItem.sessionId = idGenerator.getSessionId(containerHash, playerContainer2.getContext());
                    // An inactive service discards the request and returns here, skipping the
                    // load, activation, listener and clock-sync steps below.
                    if (!this.active) {
                        this.danmakuRequest = null;
                        return;
                    }
                    final DanmakuPlayerController danmakuPlayer6 = this.danmakuPlayer;
                    if (danmakuPlayer6 != null) {
                        final PlayerContainer playerContainer3 = this.playerContainer;
                        if (playerContainer3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
                            throw null;
                        }
                        playerContainer3.getVideosPlayDirectorService().getCurrentVideo();
                        danmakuPlayer6.loadDanmaku(danmakuItem, "");
                    }
                }
                else if (danmakuPlayer5 != null) {
                    final PlayerContainer playerContainer4 = this.playerContainer;
                    if (playerContainer4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
                        throw null;
                    }
                    playerContainer4.getVideosPlayDirectorService().getCurrentVideo();
                    danmakuPlayer5.loadDanmaku(null, "");
                }
                // Same split as disableDanmaku: an allowed service mirrors the switch, a
                // disallowed one is made invisible.
                if (this.danmakuAllowed) {
                    final DanmakuPlayerController danmakuPlayer7 = this.danmakuPlayer;
                    if (danmakuPlayer7 != null) {
                        danmakuPlayer7.setDanmakuActive(this.danmakuSwitchOn);
                    }
                }
                else {
                    final DanmakuPlayerController danmakuPlayer8 = this.danmakuPlayer;
                    if (danmakuPlayer8 != null) {
                        danmakuPlayer8.onVisibilityChanged(4);
                    }
                }
                // The service is attached as the engine's settings listener, or parked if there is
                // no engine, and as draw handler with zero offsets.
                final DanmakuPlayerController danmakuPlayer9 = this.danmakuPlayer;
                if (danmakuPlayer9 != null) {
                    final DanmakuPlayer engine = danmakuPlayer9.player;
                    if (engine != null) {
                        engine.settings = this;
                    }
                    else {
                        danmakuPlayer9.pendingListener = this;
                    }
                }
                if (danmakuPlayer9 != null) {
                    danmakuPlayer9.setDrawHandler(this, 0.0f, 0.0f);
                }
                final DanmakuPlayerController danmakuPlayer10 = this.danmakuPlayer;
                if (danmakuPlayer10 != null) {
                    final PlayerController playerCoreService2 = this.playerCoreService;
                    if (playerCoreService2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
                        throw null;
                    }
                    // The danmaku clock starts from the player's current position; later updates
                    // arrive through playerTimeListener.
                    danmakuPlayer10.syncTimestamp((long) playerCoreService2.getCurrentPosition());
                }
                final DanmakuPlayerController danmakuPlayer11 = this.danmakuPlayer;
                if (danmakuPlayer11 != null) {
                    final PlayerController playerCoreService3 = this.playerCoreService;
                    if (playerCoreService3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
                        throw null;
                    }
                    float ratio;
                    // The player's rate is used only when getState returns 4; otherwise
                    // the danmaku speed is set to 0.
                    if (playerCoreService3.getState() == 4) {
                        final PlayerController playerCoreService4 = this.playerCoreService;
                        if (playerCoreService4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
                            throw null;
                        }
                        ratio = playerCoreService4.getRatio();
                    }
                    else {
                        ratio = 0.0f;
                    }
                    danmakuPlayer11.setSpeed(ratio);
                }
            }
            // Cleared even when no config exists yet, so a request made before start is dropped
            // rather than kept.
            this.danmakuRequest = null;
        }
    }
}
