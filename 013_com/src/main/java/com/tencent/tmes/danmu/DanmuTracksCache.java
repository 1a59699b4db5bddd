/*
 * Holds, for one scroll direction, a list of on-screen item views per track plus a bounded queue
 * of data still waiting to be shown. Callers post data with postToWaitingQueue. pollCache then
 * picks the first usable track via getSizeTypeTrackIndex and hands one dequeued item to the
 * OnPoolDanmuListener. In DanmuView that listener builds the view and registers it here with add.
 * Track choice reads the owning DanmuView's show type, line counts, latest item height and
 * padding. A view leaves its track through remove, and the next pollCache call drains another
 * item.
 */
package com.tencent.tmes.danmu;

import com.tencent.tme.log.TMELog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 弹幕轨道缓存, 以队列的形式保存弹幕数据列表
 * 不负责UI展示
 */
class DanmuTracksCache {
    private static final String TAG = "devlog|DanmuTracksCache";
    private int maxLines = 2;
    private int maxWaitingCount = 20;
    /**
     * One LinkedList per track, created in the constructor. The head is the oldest view, which is
     * peeked for collisions. The tail is the newest view, whose isAllShown decides whether the
     * track can take more.
     */
    private ArrayList<LinkedList<DanmuItemView>> trackLines = new ArrayList<>(maxLines);   //每条轨道上正在显示的弹幕
    private final LinkedList<DanmuData> waitingQueue = new LinkedList<>(); //待显示的弹幕队列
    private DanmuView danmuView;
    private OnPoolDanmuListener onPoolDanmuListener;

    public DanmuTracksCache(DanmuView danmuView, int maxLines, int maxWaitingCount, OnPoolDanmuListener onPoolDanmuListener) {
        this.danmuView = danmuView;
        this.maxLines = maxLines;
        this.maxWaitingCount = maxWaitingCount;
        this.onPoolDanmuListener = onPoolDanmuListener;

        trackLines.clear();
        for (int i = 0; i < maxLines; i++) {
            trackLines.add(new LinkedList<>());
        }
    }

    public void setOnPoolDanmuListener(OnPoolDanmuListener onPoolDanmuListener) {
        this.onPoolDanmuListener = onPoolDanmuListener;
    }

    /**
     * Returns the live track list rather than a copy, so callers that poll it empty the cache
     * itself. Returns null for any index outside 0 to maxLines-1.
     */
    public Queue<DanmuItemView> getTrackQueue(int trackIndex) {
        if (trackIndex < 0 || trackIndex >= trackLines.size()) {
            return null;
        }
        return trackLines.get(trackIndex);
    }

    public boolean add(int trackIndex, DanmuItemView danmuItemView) {
        Queue<DanmuItemView> trackQueue = getTrackQueue(trackIndex);
        return (trackQueue != null) && trackQueue.add(danmuItemView);
    }

    public boolean remove(int trackIndex, DanmuItemView danmuItemView) {
        Queue<DanmuItemView> trackQueue = getTrackQueue(trackIndex);
        return (trackQueue != null) && trackQueue.remove(danmuItemView);
    }

    public DanmuItemView getFirstDanmuView(int trackIndex) {
        Queue<DanmuItemView> trackQueue = getTrackQueue(trackIndex);
        return (trackQueue != null) ? trackQueue.peek() : null;
    }

    /**
     * When the queue already holds maxWaitingCount items, the tail is dropped before inserting.
     * With the default of 20, a priority item added at the front therefore pushes out the most
     * recently queued entry. Each post then tries to show one item at once.
     */
    public void postToWaitingQueue(DanmuData data, boolean addFirst) {
        if (waitingQueue.size() >= maxWaitingCount) {
            waitingQueue.removeLast();
        }

        if (addFirst) {
            waitingQueue.addFirst(data);
        } else {
            waitingQueue.addLast(data);
        }
        pollCache();
    }

    public void clearWaitingQueue() {
        waitingQueue.clear();
    }

    public void setTextSizeInWaitingQueue(int textSize) {
        for (DanmuData danmuData : waitingQueue) {
            if (danmuData != null) {
                danmuData.textSize = textSize;
            }
        }
    }

    /**
     * Shows at most one item per call. The track is picked before dequeuing, so an item stays
     * queued when no track is free. Nothing happens while danmuView.isInit is true.
     */
    public void pollCache() {
        if (danmuView != null
                && danmuView.isInit == false //未初始化时不刷新
                && !(waitingQueue.isEmpty())) {
            int trackIndex = getSizeTypeTrackIndex();
            if (trackIndex == -1) return;

            DanmuData poll = waitingQueue.poll();
            if (poll == null) return;

            if (onPoolDanmuListener != null) {
                onPoolDanmuListener.onPoll(trackIndex, poll, this);
            }
        }
    }

    //获取最后一条弹幕已完全显示并且不越界的轨道
    private int getTrackIndex() {
        for (int i = 0; i < trackLines.size(); i++) {
            boolean isOutOfBounds = isOutOfBounds(i);
            LinkedList<DanmuItemView> trackQueue = trackLines.get(i);
            DanmuItemView poll = trackQueue.isEmpty() ? null : trackQueue.getLast();
            if (((poll == null || poll.isAllShown()) && !isOutOfBounds)) {
                return i;
            }
        }
        return -1;
    }

    //按当前ShowType获取可用并且不越界的轨道
    private int getSizeTypeTrackIndex() {
        try {
            for (int i = 0; i < trackLines.size(); i++) {
                if (danmuView == null) continue;
                // Tracks at or past the usable count are never picked. TOP further limits the
                // choice to the first currentShowTypeLines tracks.
                if (i >= danmuView.getCurrentCanShowTypeLines()) continue;
                if (danmuView.showType == ShowType.TOP && i >= danmuView.getCurrentShowTypeLines()) continue;
                // BOTTOM keeps the last currentShowTypeLines tracks of the usable range. Example:
                // with 4 tracks, 3 usable and 2 for the type, tracks below 4-2-(4-3)=1 are
                // skipped, leaving tracks 1 and 2.
                if (danmuView.showType == ShowType.BOTTOM && (i < trackLines.size() - danmuView.getCurrentShowTypeLines() - (trackLines.size() - danmuView.getCurrentCanShowTypeLines()))) continue;
                if (isOutOfBounds(i)) continue;

                LinkedList<DanmuItemView> trackQueue = trackLines.get(i);
                DanmuItemView poll = trackQueue.isEmpty() ? null : trackQueue.getLast();
                if (poll == null || poll.isAllShown()) {
                    boolean canUse = true;
                    //处理多行弹幕时，左右弹幕有重叠问题，左右弹幕若也有左右弹幕在播放时，则待播队列排队
                    if (poll != null && poll.danmuData != null && poll.danmuData.needMultilineCheck) {
                        int up = i - 1;
                        int down = i + 1;
                        if (up >= 0 && up < trackLines.size()) {
                            LinkedList<DanmuItemView> upQueue = trackLines.get(up);
                            DanmuItemView upPoll = upQueue.isEmpty() ? null : upQueue.getLast();
                            if (upPoll != null && !(upPoll.isAllShown())) {
                                canUse = false;
                            }
                        }
                        if (canUse && down < trackLines.size()) {
                            LinkedList<DanmuItemView> downQueue = trackLines.get(down);
                            DanmuItemView downPoll = downQueue.isEmpty() ? null : downQueue.getLast();
                            if (downPoll != null && !(downPoll.isAllShown())) {
                                canUse = false;
                            }
                        }
                    }
                    if (canUse) {
                        return i;
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception reports no free track, so pollCache leaves the queue untouched.
            TMELog.d(TAG, "getSizeTypeTrackIndex is Exception" + exception.getMessage());
            return -1;
        }
        return -1;
    }

    //从下往上查找可用轨道
    private int getTrackIndexReverse() {
        for (int i = trackLines.size() - 1; i >= 0; i--) {
            LinkedList<DanmuItemView> trackQueue = trackLines.get(i);
            DanmuItemView poll = trackQueue.isEmpty() ? null : trackQueue.getLast();
            if (poll == null || poll.isAllShown()) {
                return i;
            }
        }
        return -1;
    }

    //判断指定行数是否越界了
    private boolean isOutOfBounds(int trackIndex) {
        // The item's bottom edge is (spacing + height) * index + paddingTop + height. Example:
        // height 40, spacing 10, padding 0 and index 2 give 140, which is in bounds for a 150 px
        // view. Without a danmuView every track counts as out of bounds.
        float viewHeight = 0;
        if (danmuView != null) {
            viewHeight = danmuView.latestItemViewHeight;
            float spacing = danmuView.danmuItemVerticalSpace;
            viewHeight = (spacing + viewHeight) * trackIndex + danmuView.getPaddingTop() + viewHeight;
            if (!(viewHeight > danmuView.getMeasuredHeight() - danmuView.getPaddingBottom())) {
                return false;
            }
        }
        return true;
    }

    public LinkedList<DanmuData> getWaitingQueue() {
        return waitingQueue;
    }

    /**
     * Appends without applying the maxWaitingCount cap. DanmuView uses it to carry queued items
     * into a rebuilt cache.
     */
    public void addWaitingQueueData(LinkedList<DanmuData> list) {
        if (list != null && list.size() > 0) {
            waitingQueue.addAll(list);
        }
    }

    /**
     * Flags every view currently on a track, so later track picks apply the neighbour check
     * against them.
     */
    public void setTrackLinesNeedMultilineCheck() {
        for (int i = 0; i < trackLines.size(); i++) {
            Queue<DanmuItemView> trackQueue = trackLines.get(i);
            for (DanmuItemView itemView : trackQueue) {
                if (itemView != null && itemView.danmuData != null) {
                    itemView.danmuData.needMultilineCheck = true;
                }
            }
        }
    }

    public interface OnPoolDanmuListener {
        void onPoll(int trackIndex, DanmuData poll, DanmuTracksCache tracksCache);
    }
}
