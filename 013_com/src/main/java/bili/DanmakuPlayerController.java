/*
 * Coordinates danmaku loading and playback for a DanmakuPlayer against a video clock. loadDanmaku
 * cancels any running load and submits a new DanmakuLoadTask to a shared executor, with this
 * controller as its callback. On a resolved document, onDanmakuResolved posts onDanmakuComplete to
 * handler thread 0, which restarts the player or keeps the document until a player exists.
 * PlaybackClock extrapolates video time; setSpeed and syncTimestamp rebase it, and large drift
 * also seeks the renderer. The option, visibility, draw-handler and filter methods forward to the
 * player and hold some values while it is absent.
 */
package bili;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.example.biliplayerdanmaku.R;

import java.lang.reflect.Method;

import bili.DanmakuGlobalConfig.DanmakuOption;
import java.util.concurrent.FutureTask;

import tv.danmaku.android.log.BLog;

public class DanmakuPlayerController implements DanmakuResolver.Callback {

    public final TimeSource timeSource;
    public final PlaybackClock clock;


    /**
     * Told of each resolve success or failure; may be null.
     */
    public DanmakuLoadListener loadListener;
    /**
     * Held for a player that does not exist yet, set by setDanmakuFilter.
     */
    public DanmakuStateListener pendingListener;
    public Rect visibleRect;
    /**
     * Held when setDrawHandler is called before a player exists.
     */
    public DanmakuRenderer.RendererCallback pendingDrawHandler;
    public float offsetX;
    public float offsetY;

    public DanmakuPlayerController(){
        this.clock = new PlaybackClock();
        // Reads the current time from clock, so it follows every rebase done by setSpeed and
        // syncTimestamp.
        this.timeSource = new TimeSource() {
            @Override
            public long getTimestamp() {
                return clock.getTimestamp();
            }
        };
    }

    /**
     * Owns loadTask, the single in-flight load; starting a new load cancels the previous one.
     */
    public DanmakuResolver loader = new DanmakuResolver();
    public boolean compactSize;
    public long duration;
    public Boolean surfaceMode;

    @MainThread
    public void loadDanmaku(@Nullable DanmakuItem danmaku, String failReason) {
        BLog.i("DanmakuPlayer", "load loadDanmaku " + danmaku);
        // A null item or a missing container means nothing is to be shown. The player is stopped
        // and its view invalidated, and its items are cleared when the playback rate is 0 and the
        // view is a DanmakuView. Any pending load is cancelled.
        if (danmaku == null || container == null) {
            if (player != null) {
                player.stop();
                DanmakuRenderer danmakuView = player.danmakuView;
                if (danmakuView != null) {
                    View view = danmakuView.getView();
                    if (view != null) {
                        view.postInvalidate();
                        if (player.playbackRate == 0.0F && player.danmakuView instanceof DanmakuView) {
                            player.danmakuView.clearDanmakus();
                        }
                    }
                }
            }
            if (loader != null) {
                loader.cancelLoad();
            }
            return;
        }
        if (player != null && player.danmakuView != null) {
            // Pauses the current renderer while the new document loads.
            player.danmakuView.pause(true);
        }
        // Cancel any running load before queueing the new one
        if (loader != null) {
            Context context = container.getContext();
            if (loader.loadTask != null) {
                loader.loadTask.cancel(true);
            }
            // The task is given this controller as its DanmakuResolver.Callback and is kept in
            // loadTask, so the next call can cancel it.
            loader.loadTask = new FutureTask<DanmakuDocument>(loader.new DanmakuLoadTask(context, danmaku, false, this));
            DanmakuExecutorHolder.INSTANCE.executor.execute(loader.loadTask);
        }
    }

    public void onVisibilityChanged(int visibility) {
        BLog.i("DanmakuPlayer", "onVisibilityChanged " + visibility);
        DanmakuPlayer player = this.player;
        if (player != null) {
            // 0 is View.VISIBLE: the renderer resumes at the position saved when it was last
            // hidden, and any other value stores the renderer's current time in pausedPosition.
            if (visibility == 0) {
                DanmakuRenderer danmakuView = player.danmakuView;
                if (danmakuView != null) {
                    danmakuView.resumeAt(Long.valueOf(player.pausedPosition));
                }
            } else {
                DanmakuRenderer danmakuView = player.danmakuView;
                if (danmakuView != null) {
                    player.pausedPosition = danmakuView.getCurrentTime();
                }
            }
        }
    }

    public Point screenSize;

    /**
     * Caches the display's real size on the first call. It uses getRealSize on API 17 and later,
     * the reflective raw size getters on API 14 to 16 with getSize as fallback, and getSize below
     * that. Without a display the cached point stays 0x0, so any positive area counts as above the
     * threshold.
     */
    public final boolean isAreaAboveScreenThreshold(Context context, int width, int height) {
        if (screenSize == null) {
            Point point = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
            if (display != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealSize(point);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    try {
                        Method mGetRawH = Display.class.getMethod("getRawHeight");
                        Method mGetRawW = Display.class.getMethod("getRawWidth");
                        point.x = (Integer) mGetRawW.invoke(display);
                        point.y = (Integer) mGetRawH.invoke(display);
                    } catch (Exception e) {
                        display.getSize(point);
                    }
                } else {
                    display.getSize(point);
                }
            }
            screenSize = point;
        }
        // True when the area exceeds seven eighths of the screen's: for 1080x1920, 2073600 * 7 / 8
        // = 1814400, so 1080x1700 (1836000) passes and 1080x1600 (1728000) does not.
        return width * height > screenSize.x * screenSize.y * 7 / 8;
    }


    /**
     * With a player present, the old playback stops, dmPageSource is cleared and the new document
     * starts; otherwise the document waits in pendingDanmaku.
     */
    private void onDanmakuComplete(DanmakuItem item, DanmakuDocument doc) {
        BLog.i("DanmakuPlayer", "danmaku onDanmakuComplete " + item);
        this.currentSource = item;
        this.completedDanmaku = doc;
        if (this.player != null) {
            this.player.stop();
            this.player.getEngineConfig().dmPageSource = false;
            this.player.start(this.completedDanmaku);
        } else {
            BLog.i("DanmakuPlayer", "start later");
            this.pendingDanmaku = doc;
        }
    }

    public DanmakuConfig config;
    @Nullable
    public ViewGroup container;
    public DanmakuPlayer player;
    public DanmakuItem currentSource;
    public DanmakuDocument pendingDanmaku;
    public DanmakuDocument completedDanmaku;
    public boolean released = false;
    public boolean pendingStart = true;
    public Boolean enabledFlag;
    public Boolean visibleFlag;
    /**
     * Resumes the player's renderer if it has one; called after the speed leaves 0.
     */
    public static void resumeDrawer(DanmakuPlayer player){
        if(player.danmakuView != null){
            player.danmakuView.resume(false);
        }
    }

    public long lastTimestamp = 0;



    @MainThread
    public <T> void applyOption(DanmakuOption option, T ...values) {
        if (player == null) {
            return;
        }
        if (option.equals(DanmakuOption.BLOCK_TOP)) {
            if (this.player.isShown) {
                this.player.danmakuContext.setBlockTop(!(Boolean) values[0]);
            }
        } else if (option.equals(DanmakuOption.BLOCK_SCROLL)) {
            if (this.player.isShown) {
                boolean on = ((Boolean) values[0]).booleanValue();
                this.player.danmakuContext.setBlockScroll(!on)
                        .setBlockScrollOverlay(!on);
            }
        } else if (option.equals(DanmakuOption.BLOCK_BOTTOM)) {
            if (this.player.isShown) {
                this.player.danmakuContext.setBlockBottom(!((Boolean) values[0]).booleanValue());
            }
        } else if (option.equals(DanmakuOption.BLOCK_GUEST)) {
            if (this.player.isShown) {
                boolean on = ((Boolean) values[0]).booleanValue();
                // Unlike the other switches, the guest value is passed on without negation.
                this.player.danmakuContext.setBlockGuest(on);
            }
        } else if (option.equals(DanmakuOption.BLOCK_USER)) {
            // The varargs array itself is cast, so callers must pass String values.
            this.player.danmakuContext.setBlockUsers((String[]) values);
        } else if (option.equals(DanmakuOption.BLOCK_COLORFUL)) {
            Boolean on = (Boolean) values[0];
            // On sets the block-color list to the single value 0xFFFFFFFF; off sets an empty list.
            if (on) {
                Integer[] whiteList = new Integer[]{0xFFFFFFFF};
                this.player.danmakuContext.setBlockColors(whiteList);
            } else {
                Integer[] emptyList = new Integer[]{};
                this.player.danmakuContext.setBlockColors(emptyList);
            }
        } else if (option.equals(DanmakuOption.DUPLICATE_MERGING)) {
            this.player.danmakuContext.setDuplicateMerging(
                    ((Boolean) values[0]).booleanValue()
            );
        } else if (option.equals(DanmakuOption.MAX_ON_SCREEN)) {
            // 150 is passed on as 0, -1 falls back to the configured default
            int maxDm = (Integer) values[0];
            // Any value other than 150 and -1, e.g. 40, passes unchanged; when no Resources object
            // is available, -1 stays -1.
            if (maxDm != 150) {
                if (maxDm == -1) {
                    Resources resource = this.player.container.getContext().getResources();
                    maxDm = resource == null ? -1 : resource.getInteger(R.integer.config_danmaku_max_danmaku_on_screen);
                }
            } else {
                maxDm = 0;
            }
            this.player.danmakuContext.setMaxOnScreen(maxDm);
        } else if (option.equals(DanmakuOption.SCREEN_DOMAIN)) {
            this.player.applyScreenDomain();
        } else if (option.equals(DanmakuOption.SCROLL_DURATION_FACTOR)) {
            this.player.setDanmakuDuration((Float) values[0]);
        } else if (option.equals(DanmakuOption.TRANSPARENCY)) {
            this.player.danmakuContext.setTransparency(((Float) values[0]).floatValue());
        } else if (option.equals(DanmakuOption.TEXTSIZE_SCALE)) {
            this.player.screenRatio = ((Float) values[0]).floatValue();
            this.player.updateTextScale();
        } else if (option.equals(DanmakuOption.STROKEWIDTH_SCALING)) {
            float strokeRatio = (Float) values[0];
            int scaleMode = this.player.config.scaleMode;
            // The stroke width is the current text scale times the ratio, e.g. 1.5 * 0.8 = 1.2,
            // and it is left alone when scaleMode is 3.
            if (scaleMode != 3) {
                this.player.danmakuContext.setStrokeWidth(scaleMode, new float[]{this.player.textScale * strokeRatio});
            }
            float x = this.player.config.speed;
        } else if (option.equals(DanmakuOption.BLOCK_DANMAKU_ON_SCREEN)) {
            if (values.length > 0) {
                Object value = values[0];
                if (value instanceof DanmakuVisibleFilter) {
                    DanmakuVisibleFilter filter = (DanmakuVisibleFilter) value;
                    DanmakuRenderer drawer = this.player.danmakuView;
                    if (drawer != null) {
                        VisibleDanmakus visibleItems = drawer.getCurrentVisibleDanmakus();
                        if (visibleItems != null) {
                            VisibleDanmakuList danmakuList = (VisibleDanmakuList) visibleItems;
                            // An EntryResetter filter is attached only once per visible list, so
                            // repeated calls do not stack filters.
                            if (!danmakuList.isFilterAttached()) {
                                danmakuList.addFilter(new EntryResetter(this.player, filter));
                            }
                        }
                    }
                }
            }
        } else if (option.equals(DanmakuOption.DANMAKU_RECOMMAND)) {
            this.player.applyFilterLevel();
        } else if (option.equals(DanmakuOption.BLOCK_SPECIAL) && this.player.isShown) {
            this.player.danmakuContext.setBlockSpecial(!((Boolean) values[0]).booleanValue());
        }
    }

    @MainThread
    public void setDanmakuActive(boolean active) {
        DanmakuPlayer player = this.player;
        if(player == null){
            return;
        }
        // Activating restores the block flags from player.config and turns on guest and special
        // blocking; without a config only isShown changes. Deactivating clears every block flag.
        // In both cases toggleVisibility runs afterwards, except for activation without a config.
        if (active) {
            player.isShown = true;
            if (player.config != null) {
                player.danmakuContext.setBlockBottom(player.config.blockBottom)
                        .setBlockScrollOverlay(player.config.blockOverlay)
                        .setBlockTop(player.config.blockTop)
                        .setBlockScroll(player.config.blockScroll)
                        .setBlockGuestEnabled(true)
                        .setBlockSpecial(true);
                player.toggleVisibility();
            }
        } else {
            player.isShown = false;
            player.danmakuContext.setBlockBottom(false)
                    .setBlockScrollOverlay(false)
                    .setBlockTop(false)
                    .setBlockScroll(false)
                    .setBlockGuestEnabled(false)
                    .setBlockSpecial(false);
            player.toggleVisibility();
        }
    }

    /**
     * The offsets are stored in every case. A handler reaches the view only when both player and
     * view exist, and it is kept in pendingDrawHandler only when no player exists.
     */
    public void setDrawHandler(DanmakuRenderer.RendererCallback drawHandler, float offsetX, float offsetY) {
        if (this.player != null) {
            if (this.player.danmakuView != null) {
                this.player.danmakuView.setDrawHandler(drawHandler, offsetX, offsetY);
            }
        } else {
            this.pendingDrawHandler = drawHandler;
        }
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Goes straight to the player's settings, or waits in pendingListener while no player exists.
     */
    public void setDanmakuFilter(DanmakuStateListener settings) {
        if (this.player != null) {
            this.player.settings = settings;
        } else {
            this.pendingListener = settings;
        }
    }

    /**
     * Video time is timeBase plus the real time elapsed since realtimeBase, scaled by speed. Speed
     * starts at 0, so time stands still until setSpeed is called.
     */
    public static class PlaybackClock {
        public float speed = 0;
        public long realtimeBase = 0;
        public long timeBase = 0;

        public PlaybackClock() {
            realtimeBase = SystemClock.elapsedRealtime();
        }

        public long getTimestamp() {
            long delta = SystemClock.elapsedRealtime() - realtimeBase;
            // E.g. timeBase 5000, 2000 ms elapsed and speed 1.5 give 5000 + 3000 = 8000.
            return timeBase + (long) (delta * speed);
        }
    }

    public void setSpeed(float speed) {
        BLog.i("DanmakuPlayer","setSpeed " + speed);
        float oldSpeed = this.clock.speed;
        // Rebases before changing speed so the clock carries on from its current reading instead
        // of jumping: at 8000 ms, switching to 2.0 keeps 8000 and then advances twice as fast.
        this.clock.timeBase = this.clock.getTimestamp();
        this.clock.realtimeBase = SystemClock.elapsedRealtime();
        this.clock.speed = speed;
        if (this.player == null) {
            return;
        }
        // The clock is updated even with no player or an unchanged speed; only the player update
        // is skipped.
        if (speed == oldSpeed) {
            return;
        }
        DanmakuPlayer player = this.player;
        BLog.d("DanmakuPlayer","setSpeed:" + speed);
        if (player.playbackRate != speed) {
            player.playbackRate = speed;
            BLog.d("DanmakuPlayerDFM","setVideoSpeed:" + speed);
            player.updateSpeed();
        }
        // Leaving a speed of 0 posts a resume of the renderer to handler thread 0.
        if (oldSpeed == 0) {
            HandlerThreads.post(0, () -> resumeDrawer(player));
        }
    }

    public void syncTimestamp(long timestamp) {
        long currentTimestamp = this.clock.getTimestamp();
        long deltaMs = timestamp - currentTimestamp;
        BLog.d("DanmakuPlayer","update new timestamp:" + timestamp + " currentTimestamp:" + currentTimestamp + ",delta:" + deltaMs);
        // Drift over 200 ms in either direction clears lastTimeMs under the player's lock, and the
        // renderer is seeked when the player is prepared and has drawParams. E.g. with the clock
        // at 10000, a timestamp of 10150 only rebases, while 10300 also seeks.
        if (this.player != null && Math.abs(deltaMs) > 200) {
            synchronized (this.player) {
                this.player.lastTimeMs = 0;
            }
            long startTime = System.currentTimeMillis();
            if (this.player.drawParams != null && this.player.mPrepared) {
                BLog.i("DanmakuPlayerDFM","from ==" + currentTimestamp + ",to" + timestamp + "retry:" + 0  + " last:" + timestamp + ",d:" + (System.currentTimeMillis() - startTime));
                DanmakuRenderer drawer = this.player.danmakuView;
                if (drawer != null) drawer.updateTimestamp(timestamp);
            }
        }
        // The clock is rebased to the given timestamp in every case.
        this.clock.timeBase = timestamp;
        this.clock.realtimeBase = SystemClock.elapsedRealtime();
    }


    @Override
    public void onDanmakuResolved(DanmakuItem item, DanmakuDocument doc) {
        // A null document is reported as a failure. On success the listener is told first, then
        // completion is posted so the player work runs on handler thread 0.
        if (doc == null) {
            if (this.loadListener != null) {
                this.loadListener.onDanmakuLoadFailed();
            }
            BLog.e("DanmakuPlayer","danmaku resolve failed " + item);
        } else {
            if (this.loadListener != null) {
                this.loadListener.onDanmakuLoadSuccess();
            }
            BLog.i("DanmakuPlayer","danmaku resolve suc " + item);
            HandlerThreads.post(0, () -> {
                this.onDanmakuComplete(item,doc);
            });
        }
    }

    public interface DanmakuLoadListener {
        void onDanmakuLoadSuccess();

        void onDanmakuLoadFailed();
    }
}
