/*
 * Holds the danmaku overlay's settings (config, screen size, text scale, speed, filters) and
 * pushes each change into one shared DanmakuRenderEngine, then announces it through notifyOption
 * so the engine can refresh its caches. updateScreenSize recomputes the screen domain and density
 * scale and then the text scale, and setDanmakuDuration feeds updateSpeed. prepareDanmakuView must
 * create the view before start, because start calls danmakuView.prepare, and config must be
 * assigned before applyScreenDomain, applyFilterLevel or start. The inner DanmakuItemRenderer
 * picks a renderer for each item from its type and engineConfig.flag.
 */
package bili;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.example.biliplayerdanmaku.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import tv.danmaku.android.log.BLog;

public class DanmakuPlayer {

    /**
     * Sets the defaults: filter level 0, state IDEL, text scale 3.5 and both density factors 1. A
     * bottom margin of -1 means no margin is applied, because prepareDanmakuView only posts
     * applyBottomMargin when bottomMarginPx is 0 or more. config stays null here, so it has to be
     * assigned before any method that reads it.
     */
    public DanmakuPlayer() {
        this.filterPatterns = Collections.synchronizedList(new ArrayList<Pattern>());
        this.danmakuView = null;
        this.useVirtualView = false;
        this.screenRatio = null;
        this.config = null;
        this.settings = null;
        this.startTime = 0;
        this.offset = 0;
        // Never rejects an item, since filter always returns false; it only marks light items with
        // flag bit 0x10000 for the engine to act on.
        this.levelFilter = new DanmakuFilter.Filter<Integer>() {
            public Integer level = 0;

            @Override
            public void setData(Integer data) {
                BLog.i("DanmakuPlayerDFM", "setDanmakuFilterLevel:" + data);
                this.level = data;
            }

            @Override
            public boolean filter(DanmakuItem item, int index, int totalSize, DanmakuPlayerController.PlaybackClock timer, boolean fromCache, DanmakuRenderEngine context) {
                if (item == null) return false;
                // Strict comparison: with level 3, an item of weight 2 is flagged and one of
                // weight 3 is not, so the default level 0 flags only items of negative weight.
                if (this.level > item.weight) {
                    BLog.d("DanmakuPlayerDFM", "filter danmaku weight:" + item.weight + " user weight:" + this.level + " " + item.text);
                    item.flags |= 0x10000;
                }
                return false;
            }

        };
        // Accepts every item and ignores any data passed to setData.
        this.noFilter = new DanmakuFilter.Filter<Integer>() {
            @Override
            public void setData(Integer data) {
            }

            @Override
            public boolean filter(DanmakuItem item, int index, int totalSize, DanmakuPlayerController.PlaybackClock timer, boolean fromCache, DanmakuRenderEngine context) {
                return false;
            }


        };

        this.drawListener = new DrawTask.DrawListener() {};
        this.clipRect = new Rect(0, 0, 0, 0);

        this.isShown = true;
        this.densityScale = 1.0f;
        this.playbackRate = 1.0f;
        this.isPaused = false;
        this.state = DanmakuState.IDEL;
        this.activeDanmaku = new HashSet<>();
        this.danmakuContext = new DanmakuRenderEngine();
        this.engineConfig = new FlagHolder();
        this.textScale = 3.5f;
        this.bottomMarginPx = -1;
        this.density = 1.0f;

        this.drawCache = new DrawCache(new DrawCache.Callback() {

        });
    }

    /**
     * Its flag decides, for ordinary item types, whether DanmakuItemRenderer uses the
     * rounded-background renderer (true) or the normal renderer (false).
     */
    public final FlagHolder engineConfig;
    public boolean isFullScreen;

    public long lastTimeMs;
    /**
     * Holds the requested duration divided by 8 (see setDanmakuDuration); updateSpeed divides it
     * by playbackRate to get the scroll factor.
     */
    public float mDanmakuDuration;
    /**
     * When non-null, updateTextScale multiplies it by densityScale to get the text scale; when
     * null the engine's current scale is kept.
     */
    public Float screenRatio;

    public DanmakuRenderer danmakuView;
    public volatile boolean mPrepared;
    public final DrawCache drawCache;
    public DanmakuDrawer danmakuRenderer;
    public ViewGroup container;

    public DanmakuDocument mMasterData;

    public MarkerInterface drawParams;
    public float density;
    /**
     * Chosen by updateScreenSize from the screen diagonal in density-independent units, from 0.64
     * for small screens up to 1.04.
     */
    public float densityScale;

    public float textScale;
    public boolean useVirtualView;
    public DanmakuConfig config;
    public DanmakuStateListener settings;
    public float playbackRate;
    public boolean isPaused;
    public final DanmakuRenderEngine danmakuContext;
    /**
     * A synchronized list, so patterns can be added and read from different threads without extra
     * locking.
     */
    public final List<Pattern> filterPatterns;
    public boolean isShown;
    public DanmakuState state;
    public final Set<DanmakuItem> activeDanmaku;
    public final DanmakuFilter.Filter<Integer> levelFilter;
    public long startTime;
    public int offset;
    /**
     * Negative means no bottom margin is applied to the view.
     */
    public int bottomMarginPx;
    public float baseTextSize;
    public long pausedPosition;
    public int frameCount;
    public final DrawTask.State startItemState = new DrawTask.State();
    public int mContainerWidth;
    public DrawTask.DrawListener drawListener;
    public final Rect clipRect;
    public final DanmakuFilter.Filter<Integer> noFilter;



    /**
     * Changes only layout params that are MarginLayoutParams, and requests a layout so the new
     * margin takes effect. It runs as a post after addView in prepareDanmakuView, so the view
     * already has the params addView gave it.
     */
    private void applyBottomMargin() {
        int margin = bottomMarginPx;
        View view =
                danmakuView instanceof View
                        ? danmakuView.getView()
                        : null;
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = margin;
                view.requestLayout();
            }
        }
    }

    /**
     * Turns the config into the share of the screen that danmaku may occupy. A nonzero
     * screenRatioSetting is used directly, with values above 1 becoming 2.0 and negative values
     * becoming 1.0. Otherwise progress is bucketed, for example progress 45 gives 0.5 and 70 gives
     * 0.75. Fullscreen caps the domain at 0.75.
     */
    public final void applyScreenDomain() {

        DanmakuConfig cfg = this.config;
        float domain =
                cfg.screenRatioSetting != 0.0f
                        ? (cfg.screenRatioSetting > 1.0f
                        ? 2.0f
                        : (cfg.screenRatioSetting < 0.0f ? 1.0f : cfg.screenRatioSetting))
                        : (cfg.progress <= 0
                        ? 1.0f
                        : (cfg.progress >= 150
                        ? 2.0f
                        : (cfg.progress <= 30
                        ? 0.25f
                        : (cfg.progress <= 60
                        ? 0.5f
                        : (cfg.progress <= 80 ? 0.75f : 1.0f)))));

        if (this.isFullScreen) {
            domain = Math.min(domain, 0.75f);
        }

        // Only a domain of 2.0 on a non-fullscreen screen reaches this branch: occupation is
        // clamped to the full screen and the overlap filter is switched off. Any other domain is
        // applied as is, with overlap filtering on.
        if (domain > 1.0f) {
            this.danmakuContext.screenOccupationRatio = 1.0f;
            this.danmakuContext.notifyOption(DanmakuRenderEngine.Option.SCREEN_OCCUPATION_RATIO, new Object[]{1.0f});
            this.applyOverlapFilter(false);
        } else {
            this.danmakuContext.screenOccupationRatio = domain;
            this.danmakuContext.notifyOption(DanmakuRenderEngine.Option.SCREEN_OCCUPATION_RATIO, new Object[]{domain});
            this.applyOverlapFilter(true);
        }

        BLog.d("DanmakuPlayerDFM", "apply screen domain " + domain);
    }

    /**
     * Registers the level filter while config is enabled and removes it otherwise. A filterLevel
     * of -1 keeps the previous level but still registers the filter.
     */
    public final void applyFilterLevel() {
        if (this.config.enabled) {
            int filterLevel = this.config.filterLevel;
            if (filterLevel != -1) {
                this.levelFilter.setData(filterLevel);
            }
            this.danmakuContext.registerFilter(this.levelFilter);
        } else {
            this.danmakuContext.unregisterFilter(this.levelFilter);
        }
    }

    /**
     * Derives the text scale, rescales every cached drawable that is still alive, and then updates
     * the engine's margin and scale only if they changed. For example, with screenRatio 1.0 and
     * densityScale 0.8 the scale is 0.8.
     */
    public final void updateTextScale() {

        float danmakuRenderScale = this.danmakuContext.textScale;
        if (this.screenRatio != null)
            danmakuRenderScale = this.screenRatio * this.densityScale * 1.0F;

        DrawCache drawCache = this.drawCache;
        drawCache.scale = danmakuRenderScale;

        // Holds the entries lock for the whole pass so the map is not changed while it is being
        // iterated.
        synchronized (drawCache.entries) {
            if (!drawCache.entries.isEmpty()) {
                for (Map.Entry<DrawCache.Key, DrawCache.Value> entry : drawCache.entries.entrySet()) {
                    if (entry != null) {
                        DrawCache.Value value = entry.getValue();
                        if (value != null) {
                            for (WeakReference<Drawable> reference : value.drawables.values()) {
                                Drawable drawable = reference.get();
                                if (drawable != null) {
                                    int height;
                                    // The height comes from the key's height when it is set and
                                    // from the drawable's own height otherwise; for example, scale
                                    // 0.8 and key height 40 give 32.
                                    if (entry.getKey().height != 0) {
                                        height = (int) (drawCache.scale * entry.getKey().height);
                                    } else {
                                        height = (int) (drawCache.scale * drawable.getIntrinsicHeight());
                                    }

                                    int width;
                                    // Keeps the aspect ratio: an intrinsic 20x10 drawable at
                                    // height 32 gets width 20*32/10 = 64. A drawable with no
                                    // positive intrinsic height is drawn square.
                                    if (drawable.getIntrinsicHeight() > 0) {
                                        width = drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight();
                                    } else {
                                        width = height;
                                    }

                                    drawable.setBounds(0, 0, width, height);
                                }
                            }
                        }
                    }
                }
            }

        }
        // Math.round(0.5F) is 1, so the margin is one density unit in pixels when the scale
        // exceeds 17 times the density and 0 otherwise. For example, at density 2 a scale above 34
        // gives a margin of 2.
        int margin = (int) (Math.round(danmakuRenderScale > this.density * 17.0F ? 0.5F : 0.0F) * this.density);

        // A new margin changes item spacing, so the size cache margin and the filter and
        // visibility flags are refreshed before listeners are told.
        if (this.danmakuContext.danmakuMargin != margin) {
            this.danmakuContext.danmakuMargin = margin;
            this.danmakuContext.textSizeCache.setMargin(margin);
            this.danmakuContext.cacheRenderer.updateFilterFlag();
            this.danmakuContext.cacheRenderer.updateVisibleFlag();
            this.danmakuContext.notifyOption(DanmakuRenderEngine.Option.DANMAKU_MARGIN, new Object[]{margin});
        }

        // A new scale invalidates every measured size, so the size cache is cleared and rescaled
        // and measurement is flagged to run again.
        if (this.danmakuContext.textScale != danmakuRenderScale) {
            this.danmakuContext.textScale = danmakuRenderScale;

            this.danmakuContext.textSizeCache.clear();

            this.danmakuContext.textSizeCache.setScale(danmakuRenderScale);

            this.danmakuContext.cacheRenderer.updateMeasureFlag();

            this.danmakuContext.cacheRenderer.updateVisibleFlag();

            this.danmakuContext.notifyOption(DanmakuRenderEngine.Option.SCALE_TEXTSIZE, new Object[]{danmakuRenderScale});

        }
    }

    public DrawTask.State getStartItemState() {
        return this.startItemState;
    }

    /**
     * Returns the shared engineConfig instance; the resource string that is looked up is not used.
     */
    public FlagHolder getEngineConfig() {
        FlagHolder flags = this.engineConfig;
        if (this.container != null) {
            this.container.getResources().getString(R.string.pref_summary_danmaku_engine_dfm_plus);
        }

        flags.getClass();
        if (this.danmakuRenderer != null) {
            this.engineConfig.getClass();
        }


        return this.engineConfig;
    }

    /**
     * Resets the last frame time and marks the player STOPED, then clears the view's content
     * before stopping it; without a view only the fields change.
     */
    @MainThread
    public void stop() {
        this.lastTimeMs = 0;
        this.state = DanmakuState.STOPED;
        if (this.danmakuView != null) {
            this.danmakuView.clear(true);
        }

        if (this.danmakuView != null) {
            this.danmakuView.stop();
        }
    }


    /**
     * The scroll factor is mDanmakuDuration / playbackRate. For example, duration 8 gives 1.0, and
     * at rate 2 the factor is 0.5. A rate of 0 leaves the engine untouched. The engine is updated
     * only when the factor actually changes.
     */
    public final void updateSpeed() {
        BLog.d("DanmakuPlayerDFM", "updateSpeed:" + this.mDanmakuDuration / this.playbackRate);
        float speedFactor = this.playbackRate != 0.0F ? this.mDanmakuDuration / this.playbackRate : 0.0F;
        if (this.danmakuContext != null) {
            if (this.playbackRate != 0.0F) {
                if (this.danmakuContext.scrollFactor != speedFactor) {
                    this.danmakuContext.scrollFactor = speedFactor;
                    ScrollController scrollControl = this.danmakuContext.scrollController;
                    // Only a controller with both state and target is rescaled: base duration 4000
                    // ms at factor 0.5 gives 2000 ms, and the controller is then reset so it uses
                    // the new timing.
                    if (scrollControl.state != null && scrollControl.target != null) {
                        if (scrollControl.state.speedFactor != speedFactor) {
                            scrollControl.state.speedFactor = speedFactor;
                            scrollControl.state.durationMs = (long) ((float) scrollControl.state.baseDuration * speedFactor);
                        }

                        scrollControl.reset();
                    }

                    this.danmakuContext.cacheRenderer.updateMeasureFlag();
                    this.danmakuContext.cacheRenderer.updateVisibleFlag();
                    this.danmakuContext.notifyOption(DanmakuRenderEngine.Option.SCROLL_SPEED_FACTOR, new Object[]{speedFactor});
                }
            }
        }
    }


    /**
     * Sets keys 1, 4, 5 and 6 of the "1019_Filter" map to the same flag, refreshes the filter
     * flags and notifies listeners. The maximum duration is -1 while overlap filtering is on and
     * 300 while it is off.
     */
    public final void applyOverlapFilter(boolean enabled) {
        HashMap<Integer, Boolean> overlapping = new HashMap<>();
        overlapping.put(1, enabled);
        overlapping.put(6, enabled);
        overlapping.put(5, enabled);
        overlapping.put(4, enabled);
        DanmakuRenderEngine engine = this.danmakuContext;
        engine.overlapEnabled = enabled;
        engine.setFilter("1019_Filter", overlapping, false);
        this.danmakuContext.cacheRenderer.updateFilterFlag();
        this.danmakuContext.notifyOption(DanmakuRenderEngine.Option.OVERLAPPING_ENABLE, new Object[]{overlapping});
        this.danmakuContext.setMaxDuration(enabled ? -1 : 300);
    }

    /**
     * Creates or reuses the danmaku view and attaches it to container to fill it. The container's
     * width is recorded for start, which passes it to the drawer.
     */
    public void prepareDanmakuView(@NonNull ViewGroup container, Boolean option) {
        Context context = container.getContext();
        if (context == null) {
            return;
        }
        mContainerWidth = container.getWidth();
        this.container = container;
        // An existing DanmakuView is kept as is. Any other live view is replaced by a new
        // DanmakuView that takes over its handler thread, draw times, click listener with offsets,
        // and draw handler, so drawing continues without rebuilding that state.
        if (this.danmakuView != null && this.danmakuView.getView() != null) {
            if (this.danmakuView instanceof DanmakuView) {
                BLog.i("DanmakuPlayerDFM", "prepareDanmakuView: nothing changed");
            } else {
                DrawHandler drawHandler = this.danmakuView.getDrawHandler();
                DanmakuRenderer.RendererCallback clickListener = this.danmakuView.getOnDanmakuClickListener();
                float xOff = this.danmakuView.getXOff();
                float yOff = this.danmakuView.getYOff();
                LinkedList<Long> drawTimes = this.danmakuView.getDrawTimes();
                HandlerThread handlerThread = this.danmakuView.getHandlerThread();
                // The old view is detached and its draw handler's listener cleared before the
                // handler is moved, so the handler no longer reports to the old view.
                this.danmakuView.detach();
                if (drawHandler != null) {
                    drawHandler.listener = null;
                }

                if (this.useVirtualView) {
                    BLog.i("DanmakuPlayerDFM", "prepareDanmakuView: switch to virtualView");
                    this.danmakuView = new DanmakuView(context.getApplicationContext());
                } else {
                    BLog.i("DanmakuPlayerDFM", "prepareDanmakuView: switch to danmakuView");
                    this.danmakuView = new DanmakuView(context.getApplicationContext());
                }

                this.danmakuView.setHandlerThread(handlerThread);
                this.danmakuView.setDrawTimes(drawTimes);
                this.danmakuView.setOnDanmakuClickListener(clickListener, xOff, yOff);
                this.danmakuView.setDrawHandler(drawHandler);
                // Resumes drawing on the replacement view once all carried-over state has been
                // set.
                this.danmakuView.resume(true);
            }
        } else {
            if (this.useVirtualView) {
                BLog.i("DanmakuPlayerDFM", "prepareDanmakuView: create virtualView");
                this.danmakuView = new DanmakuView(context.getApplicationContext());
            } else {
                BLog.i("DanmakuPlayerDFM", "prepareDanmakuView: create danmakuView");
                this.danmakuView = new DanmakuView(context.getApplicationContext());
            }
        }

        View view = this.danmakuView.getView();
        if (view == null) {
            return;
        }

        // Removes the view from any parent it still has so it is not added twice.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // -1 is MATCH_PARENT, so the view fills the container in both directions.
        this.container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        // The margin is posted rather than applied now, so it runs after this call returns and the
        // view already has its layout params.
        if (this.bottomMarginPx >= 0) {
            Runnable runnable = () -> applyBottomMargin();
            HandlerThreads.getHandler(0).post(runnable);
        }
    }


    /**
     * Records fullscreen and width for later drawers and passes them to a live drawer, keeping its
     * width at 1 or more. If the engine exists it then reapplies the screen domain and text scale.
     */
    public void updateScreenSize(boolean fullScreen, int heightW, int heightH) {
        this.isFullScreen = fullScreen;
        this.mContainerWidth = heightW;
        if (this.danmakuRenderer != null) {
            this.danmakuRenderer.fullScreen = fullScreen;
            this.danmakuRenderer.maxWidth = Math.max(1, heightW);
        }

        if (this.danmakuContext != null) {
            this.applyScreenDomain();

            // 计算 密度比例
            float screenSize = (float) (Math.sqrt((double) (heightW * heightW + heightH * heightH)) / (double) this.density);
            this.densityScale = screenSize < 520.0F ? 0.64F : (screenSize < 700.0F ? 0.72F : (screenSize < 1000.0F ? 0.8F : (screenSize < 1500.0F ? 0.92F : 1.04F)));
            this.updateTextScale();
        }

    }

    /**
     * Requires config (getClass throws a NullPointerException when it is null) and a view from
     * prepareDanmakuView. It builds a drawer from the document and the current width and
     * fullscreen flag, hands it and the engine to the view, and moves the state to PREPRING.
     */
    @MainThread
    public void start(@NonNull DanmakuDocument document) {
        this.mMasterData = document;

        this.config.getClass();
        BLog.i("DanmakuPlayerDFM", "start normal danmaku");

        this.danmakuRenderer = new DanmakuDrawer(this.mMasterData, this.mContainerWidth, this.isFullScreen);

        this.engineConfig.getClass();
        this.danmakuView.prepare(this.danmakuRenderer, this.danmakuContext);

        this.state = DanmakuState.PREPRING;
    }

    /**
     * Stores the duration divided by 8, so 8 becomes 1.0 and 16 becomes 2.0. updateSpeed runs only
     * when that value changes.
     */
    public final void setDanmakuDuration(float duration) {
        float durationFactor = duration / 8.0F;
        if (durationFactor != mDanmakuDuration) {
            mDanmakuDuration = durationFactor;
            BLog.d("DanmakuPlayerDFM", "setDanmakuDuration:" + mDanmakuDuration);
            this.updateSpeed();
        }
    }

    /**
     * Removes the view from its parent but keeps danmakuView, so a later prepareDanmakuView can
     * add the same view again.
     */
    public void detachView() {
        if (this.danmakuView != null && this.danmakuView.getView() != null) {
            View view = this.danmakuView.getView();
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

    /**
     * Applies the current isShown value rather than flipping it, so callers set isShown first.
     */
    public final void toggleVisibility() {
        if (this.danmakuView == null) {
            return;
        }

        if (this.isShown) {
            this.danmakuView.show();
        } else {
            this.danmakuView.hide();
        }

    }

    /**
     * This class sets IDEL in the constructor, PREPRING in start and STOPED in stop; PLAYING and
     * RELEASED are not assigned here.
     */
    public enum DanmakuState {
        IDEL,
        PREPRING,
        PLAYING,
        STOPED,
        RELEASED;
    }

    /**
     * Routes each item by type. Type 101 is not measured, drawn or prepared here. Type 100 uses
     * holders cached under key 0. Every other type goes to the rounded-background renderer when
     * engineConfig.flag is set and to the normal renderer otherwise.
     */
    public class DanmakuItemRenderer extends BaseRenderer<BaseRenderer.Holder> {
        public final RendererBase normalRenderer;
        public final RoundRectBackgroundSpan virtualRenderer;

        /**
         * Both renderers take the outer drawCache, drawParams and density as they are at
         * construction time, so these should be set before this renderer is created. Only the
         * normal renderer receives the level.
         */
        public DanmakuItemRenderer(int level) {
            this.normalRenderer = new NormalRenderer(DanmakuPlayer.this.drawCache, DanmakuPlayer.this.drawParams, DanmakuPlayer.this.density);
            this.virtualRenderer = new RoundRectBackgroundSpan(DanmakuPlayer.this.density);
            this.level = level;
            this.normalRenderer.setLevel(level);
        }

        @Override
        public void measureItem(RenderParams params, DanmakuItem item, TextPaint paint, boolean lightTheme) {
            if (item.getType() != 101) {
                if (item.getType() != 100) {
                    if (DanmakuPlayer.this.engineConfig.flag) {
                        this.virtualRenderer.measureItem(params, item, paint, lightTheme);
                    } else {
                        this.normalRenderer.measureItem(params, item, paint, lightTheme);
                    }
                } else {
                    // A four-slot list is created once under key 0. Measuring reads slot 0 for the
                    // light theme and slot 1 for the dark theme, and drawing reads slots 2 and 3.
                    List holders = (List) this.cache.get(0);
                    if (holders == null) {
                        holders = new ArrayList();
                        holders.add(null);
                        holders.add(null);
                        holders.add(null);
                        holders.add(null);
                        this.cache.put(0, holders);
                    }

                    Holder holder = (Holder) holders.get(lightTheme ? 0 : 1);
                    View.MeasureSpec.makeMeasureSpec(this.width, View.MeasureSpec.AT_MOST);
                    View.MeasureSpec.makeMeasureSpec(this.height, View.MeasureSpec.AT_MOST);
                    // With no holder cached for this theme, the item is left unmeasured.
                    if (holder == null) {
                        return;
                    }
                    throw null;
                }

            }
        }

        @Override
        public void drawItem(RenderParams params, DanmakuItem item, Canvas canvas, float left, float top, boolean lightTheme, Displayer.DrawCallback callback) {
            if (item.getType() != 101) {
                if (item.getType() != 100) {
                    if (DanmakuPlayer.this.engineConfig.flag) {
                        this.virtualRenderer.drawItem(params, item, canvas, left, top, lightTheme, callback);
                    } else {
                        this.normalRenderer.drawItem(params, item, canvas, left, top, lightTheme, callback);
                    }
                } else {
                    List holders = (List) this.cache.get(0);
                    Holder holder = holders != null ? (Holder) holders.get(lightTheme ? 2 : 3) : null;
                    if (holder == null) {
                        return;
                    }

                    // Copies the configured shadow, stroke, projection and anti-alias settings
                    // onto the callback before its paint is configured for this item.
                    callback.hasShadow = callback.configHasShadow;
                    callback.hasStroke = callback.configHasStroke;
                    callback.hasProjection = callback.configHasProjection;
                    callback.antiAlias = callback.configAntiAlias;
                    callback.applyPaintConfig(item, callback.getPaint(item, lightTheme), false);
                    View.MeasureSpec.makeMeasureSpec(Math.round(item.paintWidth), View.MeasureSpec.EXACTLY);
                    View.MeasureSpec.makeMeasureSpec(Math.round(item.paintHeight), View.MeasureSpec.EXACTLY);
                    throw null;

                }
            }
        }

        @Override
        public void reset() {
            this.normalRenderer.reset();
            this.virtualRenderer.reset();
        }

        @Override
        public void release() {
            this.normalRenderer.release();
        }

        /**
         * Types 100 and 101 fall back to the base class; every other type follows the same
         * flag-based choice as measureItem.
         */
        @Override
        public boolean drawDanmaku(DanmakuItem item, Canvas canvas, float x, float y, Paint fillPaint, TextPaint strokePaint) {
            return item.getType() != 101 && item.getType() != 100 ? (DanmakuPlayer.this.engineConfig.flag ? this.virtualRenderer.drawDanmaku(item, canvas, x, y, fillPaint, strokePaint) : this.normalRenderer.drawDanmaku(item, canvas, x, y, fillPaint, strokePaint)) : super.drawDanmaku(item, canvas, x, y, fillPaint, strokePaint);
        }

        @Override
        public void prepareItem(DanmakuItem item) {
            // Type 101 is skipped entirely and type 100 is prepared by the base class.
            if (item.getType() == 101) {
                return;
            }
            if (item.getType() != 100) {
                if (DanmakuPlayer.this.engineConfig.flag) {
                    this.virtualRenderer.prepareItem(item);
                } else {
                    this.normalRenderer.prepareItem(item);
                }
            } else {
                super.prepareItem(item);
            }
        }

        /**
         * Like the constructor, this passes the level to the normal renderer only.
         */
        @Override
        public void setLevel(int level) {
            this.level = level;
            this.normalRenderer.level = level;
        }
    }


}
