/*
 * Tracks the position of a live stream that offers a rewind window described by
 * TVideoNetInfo.PlayBackInfo (window start, window length and a server tick, all in seconds).
 * startTimer schedules mTask once per second on a single-thread scheduler, and mTask hops to the
 * main looper, polls the player state and, only while playing, advances the counters before
 * calling the listener. setTVideoNetInfo resets the live counter so that server tick plus counter
 * estimates the current stream time. getProgressBarScope and getTimeDragScope derive the draggable
 * range from that estimate, seekByProgress turns a bar percentage into an absolute second and
 * seeks, and getPlayBackTimeStr formats the position to display.
 */
package com.tencent.tga.liveplugin.live.player.ui.video.manager;

import android.os.Handler;
import android.os.Looper;

import com.tencent.superplayer.api.ISuperPlayer;
import com.tencent.superplayer.api.TVideoNetInfo;
import com.tencent.tga.liveplugin.live.player.PlayView;
import com.tencent.tga.liveplugin.live.player.event.PlayViewEvent;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.TimeUtils;
import com.tencent.tme.log.TMELog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class PlayBackManager {
    /**
     * Compared with getCurrentPlayerState; only the playing value changes behaviour.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 6;
    private static final int STATE_PLAYING = 5;
    private final String TAG = "LivePlayBack";
    private final int PERIOD = 1;
    private ScheduledExecutorService mScheduledExecutorService = null;
    private ScheduledFuture mScheduledFuture = null;
    /**
     * Counts seconds played since the last net info update. It is added to the server tick to estimate
     * "now".
     */
    private int mTimerOffset = 0; // 定时器偏移
    private PlayBackTimerListener mPlayBackTimerListener;
    private TVideoNetInfo mTVideoNetInfo;

    /**
     * Seconds played since the last seekByProgress; added to playbackSecondOffset to show the
     * rewind position.
     */
    private int timerOffsetOnPlayBack = 0;// 回放进度定时器偏移
    private long playbackActionTimeMillis = System.currentTimeMillis();

    private int totalPlayBackWatchingTime = 0;//回看累积总时长（不包括初始化时定位的偏移）
    private boolean isLiving = true;
    private int playbackSecondOffset = 0;//拖动进度条产生的时间偏移量

    private boolean isPlaying = false;//是否正在播放视频
    private boolean isTimerRunning = false;

    public String liveId = "";//直播间id
    public ISuperPlayer superPlayer = null;

    public interface PlayBackTimerListener {
        void onTick();
    }

    /**
     * Each call builds a new manager; the player is attached only if a PlayView is available at
     * that moment.
     */
    public static synchronized PlayBackManager createInstance() {
        PlayBackManager playBackManager = new PlayBackManager();
        PlayView playView = PlayViewEvent.Companion.getPlayView();
        if (playView != null) {
            playBackManager.superPlayer = playView.mTVKPlayerManager.mVideoPlayer;
        }
        return playBackManager;
    }

    /**
     * Any running schedule is cancelled first so two tasks never tick together. cancelTimer
     * discards the executor, so a fresh one is created here. The main-thread Handler must exist
     * before mTask first runs, which is after a 1 s delay.
     */
    public void startTimer() {
        if (isTimerRunning) {
            cancelTimer();
        }
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(1);

        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        mScheduledFuture = mScheduledExecutorService.scheduleAtFixedRate(mTask, PERIOD, PERIOD, TimeUnit.SECONDS);
        isTimerRunning = true;
    }

    public void cancelTimer() {
        if (mScheduledFuture != null && !mScheduledFuture.isCancelled()) {
            // cancel(true) and shutdownNow interrupt a tick in progress; nulling the executor
            // makes the next startTimer build a new one.
            mScheduledFuture.cancel(true);
        }
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
        mScheduledFuture = null;
        isTimerRunning = false;
    }

    public long getTimerOffset() {
        return mTimerOffset;
    }

    /**
     * New server info restarts the live counter and stamps the local epoch second, which
     * getPlayBackTimeStr uses to add wall-clock time since this update.
     */
    public void setTVideoNetInfo(TVideoNetInfo TVideoNetInfo) {
        this.mTVideoNetInfo = TVideoNetInfo;
        mTimerOffset = 0;
        localTimeOnUpdate = (int) (System.currentTimeMillis() / 1000);
    }

    public TVideoNetInfo getTVideoNetInfo() {
        return mTVideoNetInfo;
    }


    public void setPlayBackTimerListener(PlayBackTimerListener listener) {
        this.mPlayBackTimerListener = listener;
    }

    public String getPlayBackTimeStr() {
        String timeStr = "";
        if (mTVideoNetInfo != null) {

            TVideoNetInfo.PlayBackInfo playBackInfo = mTVideoNetInfo.getPlayBackInfo();
            if (playBackInfo != null) {
                getTimeDragScope(playBackInfo);

                long mPlayBackStart = mTVideoNetInfo.getPlayBackInfo().mPlayBackStart;
                long mPlayBackTime = mTVideoNetInfo.getPlayBackInfo().mPlayBackTime;
                // Stream position relative to the window start plus local seconds since the
                // update, e.g. start 1000, tick 1600 and 30 s elapsed give 630, within a 3600 s
                // window.
                int oldNow = (int) (mTVideoNetInfo.getPlayBackInfo().mSvrTick - mPlayBackStart);
                int curLocalTick = (int) (System.currentTimeMillis() / 1000);
                oldNow = oldNow + (curLocalTick - localTimeOnUpdate);
                boolean isCurLIve = oldNow <= mPlayBackTime;
                // Inside the window, live mode shows the estimate, e.g. 630 is shown as "10:30";
                // rewind mode shows the seek offset plus seconds played since the seek. Past the
                // window, live mode is capped at the window length.
                if (isCurLIve) {
                    if (!isLiving) {
                        oldNow = playbackSecondOffset + timerOffsetOnPlayBack;
                    }
                } else {
                    if (isLiving) {
                        oldNow = (int) mPlayBackTime;
                    } else {
                        oldNow = playbackSecondOffset + timerOffsetOnPlayBack;
                    }
                }
                timeStr = seconds2TimeFormat(oldNow);
            }
        }
        return timeStr;
    }

    public long getTimeDragScope(@NotNull TVideoNetInfo.PlayBackInfo playBackInfo) {
        long scope = 0;
        // now uses the timer counter rather than wall-clock time, so paused or buffering seconds
        // are not counted. For example, start 1000, length 3600, tick 1600 and offset 20 give 620;
        // the result never exceeds the window length.
        long now = playBackInfo.mSvrTick + mTimerOffset;//直播定时器从0开始
        if (now <= playBackInfo.mPlayBackStart + playBackInfo.mPlayBackTime) {
            scope = now - playBackInfo.mPlayBackStart;
        } else {
            scope = playBackInfo.mPlayBackTime;
        }
        return scope;
    }

    private int localTimeOnUpdate = 0;    //上次更新的本地时间
    public boolean isBuffering = false;
    private Handler mHandler;
    /**
     * Runs on the scheduler thread and only posts work, so player polling, counter updates and the
     * listener all run on the main thread.
     */
    private Runnable mTask = new Runnable() {

        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // With no player attached, isPlaying keeps its last value.
                    if (superPlayer != null) {
                        int state = superPlayer.getCurrentPlayerState();
                        isPlaying = state == STATE_PLAYING;
                    }
                    if (isPlaying) {
                        // 正在播放的时候真实时间流逝，同时定时器在累加
                        mTimerOffset++;
                        timerOffsetOnPlayBack++;
                        if (!isLiving) {
                            totalPlayBackWatchingTime = totalPlayBackWatchingTime + 1;
                        }

                    }
                    // Listener exceptions are caught and printed so they do not propagate out of
                    // the main-thread runnable.
                    try {
                        if (mPlayBackTimerListener != null) {
                            mPlayBackTimerListener.onTick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }

    };

    public long[] getProgressBarScope() {
        long[] scopeTime;
        if (mTVideoNetInfo != null) {
            TVideoNetInfo.PlayBackInfo playBackInfo = mTVideoNetInfo.getPlayBackInfo();

            if (playBackInfo != null) {
                // Returns [start, now] in stream seconds. Once now passes the window end, start
                // slides to keep the length fixed: start 1000, length 3600 and now 5000 give
                // [1400, 5000]. With no info, [0, 0] is returned.
                long now = playBackInfo.mSvrTick + mTimerOffset;
                long llTime = playBackInfo.mPlayBackStart + playBackInfo.mPlayBackTime;
                long mPlayBackStart = now <= llTime ? playBackInfo.mPlayBackStart : now - playBackInfo.mPlayBackTime;
                TMELog.d(TAG, "getProgressBarScope now=" + now + " llTime:" + llTime + " mPlayBackStart:" + playBackInfo.mPlayBackStart + " progressStartTime:" + mPlayBackStart);
                scopeTime = new long[]{mPlayBackStart, now};
                return scopeTime;
            }
        }
        scopeTime = new long[]{0, 0};
        return scopeTime;
    }

    public int seekByProgress(float percent, int seekType) {
        long[] scopeTime = getProgressBarScope();
        long playbackStartTime = scopeTime[0];//回看定位的起始时间
        long playbackEndTime = scopeTime[1];//回看定位的结束时间
        long dragScope = playbackEndTime - playbackStartTime;//回看可定位的累积总用时

        // The percentage is applied to the current range and truncated, e.g. range [1400, 5000] at
        // 0.5 gives an offset of 1800 and position 3200. The distance back from now, 1800, is
        // reported with seekType. Resetting timerOffsetOnPlayBack restarts the displayed count
        // from the seek point.
        playbackSecondOffset = (int) (dragScope * percent);//回看时长偏移量 = dragScope * percent

        int positionSecond = (int) (playbackSecondOffset + playbackStartTime);
        timerOffsetOnPlayBack = 0;//切换定位后，清零timerOffsetOnPlayBack值
        PlayView playView = PlayViewEvent.Companion.getPlayView();
        if (playView != null && playView.mTVKPlayerManager != null) {
            playView.mTVKPlayerManager.seek(positionSecond);
        }
        TMELog.d(TAG, "SeekTo, time=" + positionSecond + " " + TimeUtils.formatUnitTimeStamp(positionSecond));
        long playbackOffset = playbackEndTime - positionSecond;//回看时长偏移量
        String[] param = new String[]{String.valueOf(seekType), String.valueOf(playbackOffset)};
        ReportManager.getInstance().commonReportFun("LiveRecWatch", false, param);
        //                             拖动类型   播放偏移量
        String seekLog = "\nseekByProgress,range:[" + TimeUtils.formatUnitTimeStamp(playbackStartTime) + " -- " + TimeUtils.formatUnitTimeStamp(playbackEndTime) + "] ";
        seekLog += "\ndragScope=" + dragScope + "s ";
        seekLog += "percent=" + percent + " ";
        seekLog += "playbackSecondOffset=" + playbackSecondOffset;
        seekLog += "  ";
        seekLog += "\npositionSecond=" + positionSecond + "(" + TimeUtils.formatUnitTimeStamp(positionSecond) + ")  ";
        seekLog += "\nplaybackOffset=" + playbackOffset + "s seekType=" + seekType;
        TMELog.d(TAG, seekLog);
        return positionSecond;
    }

    @NotNull
    public String seconds2TimeFormat(long seconds) {
        String callbackStr = "";

        int hour = 0;
        int minute = 0;
        int second = 0;

        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";

        // Below one hour the result is mm:ss, otherwise hh:mm:ss. For example, 3725 gives hour 1,
        // minute (3725 - 3600) / 60 = 2 and second 5, so "01:02:05". Hours above 99 print with
        // more digits.
        if (seconds >= 3600) {
            hour = (int) (seconds / 3600);
        }

        minute = (int) ((seconds - hour * 3600) / 60);
        second = (int) (seconds % 60);

        if (minute > 9) {
            minuteStr = String.valueOf(minute);
        } else {
            minuteStr = "0" + minute;
        }

        if (second > 9) {
            secondStr = String.valueOf(second);
        } else {
            secondStr = "0" + second;
        }

        callbackStr = ":" + secondStr;

        if (seconds >= 3600) {
            if (hour > 9) {
                hourStr = String.valueOf(hour);
            } else {
                hourStr = "0" + hour;
            }

            callbackStr = hourStr + ":" + minuteStr + callbackStr;
        } else {
            callbackStr = minuteStr + callbackStr;
        }

        return callbackStr;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
        // Returning to live mode clears the accumulated rewind watching time; mTask adds to it
        // only while not living.
        if (isLiving) {
            totalPlayBackWatchingTime = 0;
        }
    }

    public int getTotalPlayBackWatchingTime() {
        return totalPlayBackWatchingTime;
    }


    public long getPlaybackActionTimeMillis() {
        return playbackActionTimeMillis;
    }

    /**
     * Only stored and logged here; it starts as the construction time.
     */
    public void setPlaybackActionTimeMillis(long playbackActionTimeMillis) {
        this.playbackActionTimeMillis = playbackActionTimeMillis;
        TMELog.d(TAG, "setPlaybackActionTimeMillis:" + TimeUtils.formatTimeStamp(playbackActionTimeMillis));
    }
}
