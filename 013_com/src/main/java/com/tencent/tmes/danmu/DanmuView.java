/*
 * Frame layout that scrolls items across horizontal tracks in two directions, each direction
 * backed by its own DanmuTracksCache, and recycles item views through an ObjectPool. addDanmu
 * queues data by direction. A cache's poll calls back into showDanmu, which measures the view,
 * places it on its track and starts a translation. The translation's callbacks remove the view
 * from the track and post a fresh poll of both caches. On each frame the oldest items of opposite
 * directions on the same track are tested for overlap, and touching pairs stop and fade out.
 * initDanmuCache rebuilds both caches and pools when the track count changes, keeping queued data,
 * and a tap can hold an item until the next tap releases it.
 */
package com.tencent.tmes.danmu;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tme.log.TMELog;
import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tmes.danmu.util.ObjectPool;
import com.tencent.tmes.danmu.util.ViewExt;

import java.util.LinkedList;
import java.util.Queue;

public class DanmuView extends FPSFrameLayout {
    private static final String TAG = "devlog|DanmuView";
    private static final int BASE_SCROLL_SPEED = 100;   //弹幕移动的基础速度/秒
    Typeface font = null;
    float scrollSpeedFactor = 1f;   //弹幕移动的速度系数，配置这个系数用来加快弹幕移动
    private int screenMaxTrackLines = 2; //屏幕最大的弹幕行数
    private int currentShowTypeLines = 2; //当前ShowType弹幕行数
    private int currentCanShowTypeLines = 2; //当前ShowType中可用的弹幕行数
    boolean isInit = true;
    ShowType showType = ShowType.FULL;  //当前弹道展示类型

    float danmuItemVerticalSpace = 10;    //弹幕之间的竖直间距, pixel
    /**
     * Overlap tolerance in pixels, passed to ViewExt.isOverlapping and also used to centre the
     * collision effect.
     */
    private int overlapWidth = DeviceUtils.dip2px(getContext(), 15); //重叠的宽度，逻辑碰撞区域

    /*碰撞效果View的对象池*/
    private ObjectPool<View> pagViewPool;

    /*弹幕View的对象池*/
    private ObjectPool<DanmuItemView> itemsViewPool;

    private DanmuTracksCache l2rDanmuCache = null;
    private DanmuTracksCache r2lDanmuCache = null;

    int latestItemViewHeight = 0;  //记录最近的弹幕的高度
    DanmuItemView currentHoldingItem= null;   //当前hold弹幕Item

    public DanmuView(Context context) {
        super(context);
        initView();
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //设置最大的弹幕道次
    public void initMaxTrackLines(int maxLines) {
        // Ignores non-positive or unchanged counts. Views are cleared before the count changes, so
        // clearAllDanmu walks the tracks the existing caches were built with.
        if (screenMaxTrackLines == maxLines || maxLines <= 0) return;

        clearAllDanmu();
        screenMaxTrackLines = maxLines;

        initDanmuCache();
    }

    //设置当前ShowType弹幕行数
    public void setCurrentShowTypeLines(int currentLines) {
        if (currentShowTypeLines == currentLines || currentLines <= 0) return;

        currentShowTypeLines = currentLines;
    }

    public int getCurrentShowTypeLines() {
        return currentShowTypeLines;
    }

    //设置当前ShowType中可用的弹幕行数
    public void setCurrentCanShowTypeLines(int currentLines) {
        if (currentCanShowTypeLines == currentLines || currentLines <= 0) return;

        currentCanShowTypeLines = currentLines;
    }

    public int getCurrentCanShowTypeLines() {
        return currentCanShowTypeLines;
    }

//===========================Prepare Views===========================

    public void setEnable(boolean enable) {
        // Waiting queues are emptied first, so the poll that clearAllDanmu posts at its end finds
        // nothing to show.
        super.setEnabled(enable);
        if (!enable) {
            clearWaitingTask();
            clearAllDanmu();
        }
    }

    public void setShowType(ShowType type) {
        if (showType == type) return;
        showType = type;
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        initDanmuCache();
    }

    private void initDanmuCache() {
        isInit = true;  //重新init时会短暂从缓存队列中取弹幕，因此先标记未初始化成功
        if (itemsViewPool != null) itemsViewPool.destroy();
        if (pagViewPool != null) pagViewPool.destroy();
        clearAllDanmu();

        // The item pool holds 8 views per track per direction, so 2 tracks give 8*2*2 = 32. The
        // effect pool holds one more than the track count.
        itemsViewPool = new ObjectPool<>(8 * screenMaxTrackLines * 2, "DanmuItemView");
        pagViewPool = new ObjectPool<>(screenMaxTrackLines + 1, "PAGView");
        //保留旧缓存中的待显示弹幕
        LinkedList<DanmuData> l2rWaitingQueue = null;
        // Queued data from the old caches is appended to the new ones, and this carry-over is not
        // trimmed to MAX_WAITING_QUEUE_COUNT.
        if (l2rDanmuCache != null) {
            l2rWaitingQueue = l2rDanmuCache.getWaitingQueue();
        }
        LinkedList<DanmuData> r2lWaitingQueue = null;
        if (r2lDanmuCache != null) {
            r2lWaitingQueue = r2lDanmuCache.getWaitingQueue();
        }

        // Both listeners pass the polling cache to showDanmu, so each view is registered in the
        // cache of its own direction.
        l2rDanmuCache = new DanmuTracksCache(DanmuView.this, screenMaxTrackLines, MAX_WAITING_QUEUE_COUNT, new DanmuTracksCache.OnPoolDanmuListener() {
            @Override
            public void onPoll(int trackIndex, DanmuData danmuData, DanmuTracksCache tracksCache) {
                showDanmu(trackIndex, danmuData, tracksCache);
            }
        });
        r2lDanmuCache = new DanmuTracksCache(DanmuView.this, screenMaxTrackLines, MAX_WAITING_QUEUE_COUNT, new DanmuTracksCache.OnPoolDanmuListener() {
            @Override
            public void onPoll(int trackIndex, DanmuData danmuData, DanmuTracksCache tracksCache) {
                showDanmu(trackIndex, danmuData, tracksCache);
            }
        });
        l2rDanmuCache.addWaitingQueueData(l2rWaitingQueue);
        r2lDanmuCache.addWaitingQueueData(r2lWaitingQueue);
        // From here on, pollCache in either cache can show items.
        isInit = false;
    }

//===========================Collision===========================

    @Override
    public void onFrame(long frameTimeNanos) {
        super.onFrame(frameTimeNanos);
        // 每帧检测左右弹幕是否重叠
        collisionDetection();
    }

//===========================Danmu Cache===========================

    private static final int MAX_WAITING_QUEUE_COUNT = 20;  //最大缓存队列的容量
    /**
     * A tap while an item is held only releases it. Otherwise the first child under the point is
     * held if it allows tap-to-hold.
     */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        TMELog.d(TAG, "onSingleTapConfirmed:$event childCount:$childCount");
        if (currentHoldingItem != null) {
            releaseHoldingState();
            return true;
        }
        DanmuItemView clickedItem = findTappedItemView(event);
        if (clickedItem != null && clickedItem.isTapToHoldEnable) {
            TMELog.d(TAG, "onSingleTapConfirmed clicked: $danmuItem");
            clickedItem.setHoldState(true, null);
            currentHoldingItem = clickedItem;
            return true;
        }

        return false;
    }

    public void releaseHoldingState() {
        if (currentHoldingItem != null) {
            // The held view is recycled and the field cleared inside the callback given to
            // setHoldState, not immediately.
            currentHoldingItem.setHoldState(false, object -> {
                removeDanmuItemView(object);
                currentHoldingItem = null;
                return null;
            });
        }
    }

    private DanmuItemView findTappedItemView(MotionEvent event) {
        // Returns the first child, in child order, whose bounds contain the tap point.
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View view = getChildAt(i);
            if (ViewExt.isPointInView(view, (int) event.getX(), (int) event.getY())) {
                return (DanmuItemView) view;
            }
        }
        return null;
    }

    public void addDanmu(DanmuData danmuData) {
        if (!isEnabled()) return;
        // Positive priority puts the item at the front of its waiting queue. R2L data goes to the
        // right-to-left cache and any other direction to the left-to-right one.
        boolean addFirst = (danmuData.priority > 0);
        if (danmuData.scrollDirection == ScrollDirection.R2L) {
            if (r2lDanmuCache != null) {
                r2lDanmuCache.postToWaitingQueue(danmuData, addFirst);
            }
        } else {
            if (l2rDanmuCache != null) {
                l2rDanmuCache.postToWaitingQueue(danmuData, addFirst);
            }
        }
    }

    public void clearAllDanmu() {
        TMELog.d(TAG, "clearAllDanmu");
        // Polls every view out of each track's live list and recycles it, then posts a poll so
        // waiting data can refill the emptied tracks.
        for (int i = 0; i < screenMaxTrackLines; i++) {
            if (l2rDanmuCache != null) {
                Queue<DanmuItemView> queue = l2rDanmuCache.getTrackQueue(i);
                if (queue != null) {
                    while (!(queue.isEmpty())) {
                        DanmuItemView poll = queue.poll();
                        removeDanmuItemView(poll);
                    }
                }
            }
            if (r2lDanmuCache != null) {
                Queue<DanmuItemView> queue = r2lDanmuCache.getTrackQueue(i);
                if (queue != null) {
                    while (!(queue.isEmpty())) {
                        DanmuItemView poll = queue.poll();
                        removeDanmuItemView(poll);
                    }
                }
            }
        }
        poolDanmuWaitingQueue();
    }

    public void clearWaitingTask() {
        if (l2rDanmuCache != null) {
            l2rDanmuCache.clearWaitingQueue();
        }
        if (r2lDanmuCache != null) {
            r2lDanmuCache.clearWaitingQueue();
        }
    }

    public void setSizeTypeChange(int textSize) {
        if (l2rDanmuCache != null) {
            // Unlike setTextSizeInWaitingQueue, this also flags every on-screen view for the
            // neighbour check used when picking tracks.
            l2rDanmuCache.setTrackLinesNeedMultilineCheck();
            l2rDanmuCache.setTextSizeInWaitingQueue(textSize);
        }
        if (r2lDanmuCache != null) {
            r2lDanmuCache.setTrackLinesNeedMultilineCheck();
            r2lDanmuCache.setTextSizeInWaitingQueue(textSize);
        }
    }

    public void setTextSizeInWaitingQueue(int textSize) {
        if (l2rDanmuCache != null) {
            l2rDanmuCache.setTextSizeInWaitingQueue(textSize);
        }
        if (r2lDanmuCache != null) {
            r2lDanmuCache.setTextSizeInWaitingQueue(textSize);
        }
    }

//===========================Collision Detection===========================

    private void collisionDetection() {
        // Only the oldest view of each direction on a track is compared. Both views are stopped
        // before onCollide fades them out.
        for (int i = 0; i < screenMaxTrackLines; i++) {
            DanmuItemView l2rDanmuView = null;
            if (l2rDanmuCache != null) {
                l2rDanmuView = l2rDanmuCache.getFirstDanmuView(i);
            }

            DanmuItemView r2lDanmuView = null;
            if (r2lDanmuCache != null) {
                r2lDanmuView = r2lDanmuCache.getFirstDanmuView(i);
            }

            if (ViewExt.isOverlapping(l2rDanmuView, r2lDanmuView, overlapWidth)) {
                l2rDanmuView.stopTranslationAnimation();
                r2lDanmuView.stopTranslationAnimation();
                onCollide(l2rDanmuView, r2lDanmuView);
            }
        }
    }

//===========================Collision===========================

    private void onCollide(DanmuItemView lToRItemView, DanmuItemView rToLItemView) {
        //从池中取碰撞效果View
        View pagView = pagViewPool.acquire(new ViewExt.Callback<Void, View>() {
            @Override
            public View onCallback(Void obj) {
                return new View(getContext());
            }
        });
        // Centres a 60 dp box on the collision. Example: with 60 dp = 180 px and overlapWidth 45
        // px, X sits (180-45)/2 = 67.5 px left of the right-to-left item. Y is offset by half the
        // gap between 60 dp and the item's height.
        int padding = DeviceUtils.dip2px(getContext(), 60);
        pagView.setTranslationX(rToLItemView.getTranslationX() - (padding - overlapWidth) / 2f);
        pagView.setTranslationY(lToRItemView.getTranslationY() - (padding - lToRItemView.getMeasuredHeight()) / 2f);

        // Each fade-out recycles its view and polls only its own direction's cache, directly
        // rather than through a post.
        rToLItemView.alphaHide(object -> {
            removeDanmuItemView(object);
            //更新到下一个弹幕显示
            if (r2lDanmuCache != null) {
                r2lDanmuCache.pollCache();
            }
            return null;
        });
        lToRItemView.alphaHide(object -> {
            removeDanmuItemView(object);
            //更新到下一个弹幕显示
            if (l2rDanmuCache != null) {
                l2rDanmuCache.pollCache();
            }
            return null;
        });
    }

//===========================Animation===========================

    private float getMoveSpeed(int trackIndex) {
        // Odd tracks move 5% faster, so a 300 px/s base gives 315 px/s on track 1. Both speeds are
        // then scaled by scrollSpeedFactor.
        int base = DeviceUtils.dip2px(getContext(), BASE_SCROLL_SPEED);
        float speed = (trackIndex % 2 == 0) ? (base) : (base * 1.05f); //pixel/second
        speed *= scrollSpeedFactor;

        return speed;
    }

    private void showDanmu(int trackIndex, DanmuData danmuData, DanmuTracksCache tracksCache) {
        // The view is measured first so its width and height are known for the travel distance and
        // the vertical position.
        DanmuItemView itemView = getDanmuView(danmuData);
        ViewExt.measureSelf(itemView);
        int[] fromTo = getTranslationValues(danmuData.scrollDirection, itemView);
        if (fromTo.length != 2) return;

        // This recorded height feeds DanmuTracksCache.isOutOfBounds for later track picks.
        latestItemViewHeight = itemView.getMeasuredHeight();
        float pixelsPerSecond = getMoveSpeed(trackIndex);
        // Duration in ms is distance divided by speed. Example: an R2L item 200 px wide in a 1080
        // px view travels from 1080 to -200, which is 1280 px, and at 300 px/s takes 4266 ms.
        int distance = Math.abs(fromTo[1] - fromTo[0]);
        float duration = (distance / pixelsPerSecond) * 1000;
        // With spacing 10, height 40 and no top padding, track 2 sits at y = 2*(10+40) = 100.
        float translationY = trackIndex * (danmuItemVerticalSpace + itemView.getMeasuredHeight()) + getPaddingTop();
        itemView.trackIndex = trackIndex;
        itemView.mDuration = (long) (duration);
        itemView.setTranslationY(translationY);
        // The view is added to the track before animating, so the next track pick sees it as the
        // newest view.
        tracksCache.add(trackIndex, itemView);
        addView(itemView);
        itemView.startTranslationAnimator(fromTo, () -> {
            poolDanmuWaitingQueue();
        }, (animator, animationState, danmuItemView) -> {
            // A cancelled animation leaves the view in place here, a held view stays on screen
            // with its holding UI, and any other end recycles the view. In every case the view
            // then leaves its track and both queues are polled.
            if (animationState != DanmuItemView.AnimationState.CANCEL) {
                if (animationState == DanmuItemView.AnimationState.HOLD) {
                    currentHoldingItem = danmuItemView;
                    danmuItemView.showHoldingUI();
                    danmuItemView.showPopMenus(DanmuView.this);
                } else {
                    removeDanmuItemView(danmuItemView);
                }
            }
            //从轨道移除并拉取下一条弹幕
            tracksCache.remove(trackIndex, danmuItemView);
            poolDanmuWaitingQueue();
        });
    }

    private void poolDanmuWaitingQueue() {
        // Posting defers the polls to a later pass of the main thread's message queue instead of
        // running them inside the current callback.
        post(() -> {
            if (l2rDanmuCache != null) {
                l2rDanmuCache.pollCache();
            }
            if (r2lDanmuCache != null) {
                r2lDanmuCache.pollCache();
            }
        });
    }

//===========================Danmu View===========================

    private DanmuItemView getDanmuView(DanmuData danmuData) {
        // Passes a factory that builds a new DanmuItemView for the pool.
        DanmuItemView danmuItemView = itemsViewPool.acquire(new ViewExt.Callback<Void, DanmuItemView>() {
            @Override
            public DanmuItemView onCallback(Void obj) {
                return new DanmuItemView(getContext());
            }
        });
        int measuredWidth = getMeasuredWidth();
        danmuItemView.setData(danmuData, font, measuredWidth);
        return danmuItemView;
    }

    private int[] getTranslationValues(ScrollDirection scrollDirection, DanmuItemView itemView) {
        int[] fromTo;
        if (scrollDirection == ScrollDirection.L2R) {
            // L2R starts fully off the left edge and ends at the right edge. R2L does the reverse.
            fromTo = new int[]{-itemView.getMeasuredWidth(), getMeasuredWidth()};
        } else {
            fromTo = new int[]{getMeasuredWidth(), -itemView.getMeasuredWidth()};
        }

        return fromTo;
    }

    private void removeDanmuItemView(DanmuItemView danmuItemView) {
        // Null is ignored. The view is reset and detached before it returns to the pool for reuse.
        if (danmuItemView == null) return;
        danmuItemView.reset();
        removeView(danmuItemView);
        itemsViewPool.release(danmuItemView);
    }

    public void setFont(Typeface typeface) {
        font = typeface;
    }

    public void setScrollSpeedFactor(float scrollSpeedFactor) {
        this.scrollSpeedFactor = scrollSpeedFactor;
    }

    public float getDanmuItemVerticalSpace() {
        return danmuItemVerticalSpace;
    }

    public void setDanmuItemVerticalSpace(float danmuItemVerticalSpace) {
        this.danmuItemVerticalSpace = danmuItemVerticalSpace;
    }
}
