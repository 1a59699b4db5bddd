/*
 * Plays one muted, looping highlight clip in a view placed in a caller's container, through one
 * lazily created shared instance. mount tears down any previous player, builds a new player and
 * view, subscribes to wonderful-moment broadcasts and network-change events, then starts playback;
 * unMount and destroy undo this. Playback goes from start or resume to play (network checks), then
 * forcePlay (opens the URL), then the prepared listener, which starts a 100 ms progress loop on
 * mHandler. A separate delayed message asks the callback to dismiss the player once the show time
 * is used up. All results reach the UI through the PlayCallback given at mount.
 */
package com.tencent.tga.liveplugin.live.right.wonderful;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.protocol.tmes.codm.broadcast.BroadcastMsgType;
import com.tencent.protocol.tmes.codm.broadcast.codm_wonderful_moment;
import com.tencent.superplayer.api.ISuperPlayer;
import com.tencent.superplayer.api.SuperPlayerFactory;
import com.tencent.superplayer.api.SuperPlayerVideoInfo;
import com.tencent.superplayer.view.ISPlayerVideoView;
import com.tencent.tga.liveplugin.base.util.WireHelper;
import com.tencent.tga.liveplugin.live.LiveInfo;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.live.right.wonderful.proxy.GetWonderfulMomentHttpProxy;
import com.tencent.tga.liveplugin.networkutil.broadcast.ConnNotifyRepos;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class MomentPlayer {
    /**
     * State codes sent to PlayCallback.playState together with a message text, which may be empty.
     */
    public static final int STATE_INVALID_PATH = 5;
    public static final int STATE_NULL = 1;
    public static final int STATE_MOBILE = 2;
    public static final int STATE_EXCEPTION = 3;
    public static final int STATE_WIFI = 4;
    public static final int STATE_PREPARE = 6;
    public static final int STATE_REPLAY = 7;

    /**
     * Compared with both LiveEvent.NetWorkStateChange.state and NetUtils.NetWorkStatus results, so
     * both sources are read with this numbering.
     */
    private static final int NETTYPE_MOBILE = 1;       //走移动网络
    private static final int NETTYPE_WIFI = 2;    //走wifi
    private static final int NETTYPE_NULL = 3;    //无网络


    /**
     * mHandler message codes: MSG_GET_PROGRESS drives the progress poll and MSG_DISMISS fires when
     * the show time runs out.
     */
    private static final int MSG_GET_PROGRESS = 1;
    private static final int MSG_DISMISS = 2;

    /**
     * Poll interval in ms, and also the amount added to mPlayDuration on each poll, so
     * mPlayDuration counts about the milliseconds spent playing.
     */
    private static final int PROGRESS_STEP = 100;


    private String TAG = "MomentPlayer";

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile MomentPlayer sInstance = null;

    private ISuperPlayer mVideoPlayer = null;
    private ISPlayerVideoView mVideoViewBase;

    private String mPlayUrl, mDownloadUrl;
    private PlayCallback mPlayCallback;
    private WeakReference<Context> mWeakReferenceContext;

    private MomentDownloadTask mDownloadTask;

    private int mPlayDuration = 0;
    /**
     * Last position in ms, saved by pause and stop and cleared to 0 by release and reset.
     */
    private long mPosition = 0;
    /**
     * mShowTime is in seconds; mDelayDismissTime holds the ms left before MSG_DISMISS and is
     * recomputed by pause.
     */
    private int mShowTime = 0;
    /**
     * When false, the dismiss timer still fires but does not close the player.
     */
    private boolean isCount = true;
    private long mStartTime = 0;
    private long mDelayDismissTime = 0;

    /**
     * Registered only between mount and unMount or destroy. Pushes are dropped while the
     * wonderful_switch config is off; otherwise they are decoded and passed on as updateVideoInfo
     * type 0, and decode failures are only printed.
     */
    private final ConnNotifyRepos.BroadcastListener mBroadcastListener = new ConnNotifyRepos.BroadcastListener() {
        @Override
        public void onMsg(byte[] buf, int index, int length) {
            boolean isOpen = GlobalConfig.getBoolean("wonderful_switch");
            if (!isOpen) {
                return;
            }
            try {
                codm_wonderful_moment moment_push = WireHelper.parseFrom(buf,
                        codm_wonderful_moment.class);

                TMELog.i(TAG, "momentTime momentPush:" + moment_push.toString());

                if (mPlayCallback != null) {
                    GetWonderfulMomentHttpProxy.Param param = GetWonderfulMomentHttpProxy.parse(moment_push);
                    mPlayCallback.updateVideoInfo(0, param);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Zero until the first network event arrives; the completion listener reads it.
     */
    private int mCurrentNetType = 0;
    private final Subscriber<LiveEvent.NetWorkStateChange> mNetWorkStateChangeSubscriber = new Subscriber<LiveEvent.NetWorkStateChange>() {
        @Override
        public void onEvent(LiveEvent.NetWorkStateChange event) {
            TMELog.e(TAG, String.format("event.state--> event.state = %s mPosition = %s", event.state, mPosition));
            // No network or cellular stops playback, saving the position, and shows a warning;
            // Wi-Fi resumes from the saved position. Any other state leaves both mCurrentNetType
            // and playback unchanged.
            if (event.state == NETTYPE_NULL) {
                mCurrentNetType = event.state;
                stop();
                warnNoNetworkState();
            } else if (event.state == NETTYPE_MOBILE) {
                mCurrentNetType = event.state;
                stop();
                warnMobileState();
            } else if (event.state == NETTYPE_WIFI) {
                mCurrentNetType = event.state;
                resume();
                warnWIFIState();
            }
        }
    };

    /**
     * Handler(Callback) binds to the looper of the thread that builds the instance, which is the
     * first getInstance caller, so progress and dismiss messages run there.
     */
    private final Handler mHandler = new Handler(new MomentHandlerCallback());

    public static MomentPlayer getInstance() {
        if (sInstance == null) {
            synchronized (MomentPlayer.class) {
                if (sInstance == null)
                    sInstance = new MomentPlayer();
            }
        }
        return sInstance;
    }

    public void mount(ViewGroup container, String playUrl, String downloadUrl, int showTime, boolean isCount, PlayCallback callback, boolean isWarn) {
        // unMount must come first: its reset clears the callback and isCount, so setting them
        // before this call would lose them.
        unMount(container);

        createPlayer(container);
        this.isCount = isCount;
        mPlayCallback = callback;
        ConnNotifyRepos.getInstance().registerBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_WONDERFUL_MOMENT_NOTIFY, mBroadcastListener);
        NotificationCenter.defaultCenter().subscriber(LiveEvent.NetWorkStateChange.class, mNetWorkStateChangeSubscriber);

        // With an empty URL nothing plays, and isWarn decides whether STATE_INVALID_PATH is
        // reported.
        if (TextUtils.isEmpty(playUrl)) {
            if (isWarn) {
                warnInvalidPlayUrl();
            }
        } else {
            start(playUrl, downloadUrl, showTime);
        }
    }

    public void mount(ViewGroup container, String playUrl, String downloadUrl, int showTime, boolean isCount, PlayCallback callback) {

        mount(container, playUrl, downloadUrl, showTime, isCount, callback, true);
    }


    /**
     * Mounts with no clip and no warning; playback begins later through start.
     */
    public void mount(ViewGroup container, boolean isCount, PlayCallback callback) {

        mount(container, "", "", 0, isCount, callback, false);
    }

    public void unMount(ViewGroup container) {

        release();
        if (mVideoViewBase != null) {
            container.removeView((View) mVideoViewBase);
        }

        reset();
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_WONDERFUL_MOMENT_NOTIFY, mBroadcastListener);
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.NetWorkStateChange.class, mNetWorkStateChangeSubscriber);
    }

    public void setPlayerClosedCount(boolean isCount) {
        this.isCount = isCount;
    }

    public void resetPlayDuration() {
        mPlayDuration = 0;
    }

    public int getPlayDuration() {

        return mPlayDuration;
    }

    /**
     * Returns null when no download URL is set, and the final local path when the file already
     * exists. Otherwise it starts a MomentDownloadTask that writes to a temp path and is given the
     * play callback, and returns an empty string, even if the temp file could not be created.
     */
    public String download() {
        if (TextUtils.isEmpty(mDownloadUrl)) {
            return null;
        }

        String filePath = MomentDownloadTask.getVideoLocalPath(mDownloadUrl);

        File file = new File(filePath);

        if (file.exists()) {
            return filePath;
        } else {
            String filePathTemp = MomentDownloadTask.getVideoLocalTmpPath(mDownloadUrl);
            if (MomentDownloadTask.createDownloadFile(filePathTemp)) {
                Log.i(TAG, "downloadTask start:" + filePathTemp);
                mDownloadTask = new MomentDownloadTask(filePathTemp, mPlayCallback);
                mDownloadTask.execute(mDownloadUrl);
            }
        }

        return "";
    }

    /**
     * Only the task from the latest download call is tracked, since each download call replaces
     * the reference.
     */
    public void stopDownload() {
        if (mDownloadTask != null) {
            Log.i(TAG, "downloadTask stop is called");
            mDownloadTask.stop();
            mDownloadTask = null;
        }
    }

    private void createPlayer(ViewGroup container) {

        // Context is held weakly; once it is collected, play skips its network checks and
        // forcePlay refuses to open.
        mWeakReferenceContext = new WeakReference<>(container.getContext());

        mVideoViewBase = SuperPlayerFactory.createPlayerVideoView(mWeakReferenceContext.get(), true);
        View videoView = (View) mVideoViewBase;
        videoView.setVisibility(View.VISIBLE);

        mVideoPlayer = SuperPlayerFactory.createMediaPlayer(mWeakReferenceContext.get(), 1, mVideoViewBase);
        // Listeners are attached before start can open any media, so preparation is handled by
        // onVideoPrepared.
        initPlayerListener();

        // Index 0 puts the video beneath the container's existing children.
        container.addView(videoView, 0);

    }

    /**
     * A forced start is refused on cellular (STATE_MOBILE) and with no network. On success the
     * dismiss timer is rearmed: showTime 8 gives an 8000 ms delay, and showTime 0 arms none.
     */
    public void start(String playUrl, final String downloadUrl, final int showTime) {
        mPlayUrl = playUrl;
        mDownloadUrl = downloadUrl;
        mShowTime = showTime;

        // With isForceStart, play reopens the URL from 0 ms and ignores mPosition.
        if (play(mPosition, true)) {
            mStartTime = System.currentTimeMillis();
            mDelayDismissTime = mShowTime * 1000;
            if (mDelayDismissTime > 0) {
                mHandler.removeMessages(MSG_DISMISS);
                TMELog.i(TAG, "momentTime start mDelayDismissTime:" + mDelayDismissTime + ",isCount:" + isCount);
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS, mDelayDismissTime);
            }
        }
    }

    /**
     * Unlike start, this is allowed on cellular. It restarts a paused player or reopens a stopped
     * one at mPosition, then reposts the dismiss with the time left from the last pause; if that
     * reached 0, no dismiss is posted.
     */
    public void resume() {
        if (play(mPosition, false)) {
            mStartTime = System.currentTimeMillis();
            TMELog.i(TAG, "momentTime resume mDelayDismissTime:" + mDelayDismissTime);
            if (mDelayDismissTime > 0) {
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS, mDelayDismissTime);
            }
        }
    }

    public void pause() {

        if (mVideoPlayer != null) {
            mPosition = mVideoPlayer.getCurrentPositionMs();
            mVideoPlayer.pause();
            mHandler.removeMessages(MSG_DISMISS);

            // Example: showTime 10 with 4000 ms since the last start or resume leaves 6000 ms;
            // after more than 10000 ms the result goes negative and is clamped to 0.
            long diffTime = (System.currentTimeMillis() - mStartTime);
            mDelayDismissTime = (mShowTime * 1000) - diffTime;
            TMELog.i(TAG, "momentTime pause mDelayDismissTime:" + mDelayDismissTime + ",diffTime:" + diffTime);
            if (mDelayDismissTime < 0) {
                mDelayDismissTime = 0;
            }
        }
    }

    /**
     * Saves the position so resume can reopen there; unlike pause, it leaves the dismiss timer
     * running.
     */
    public void stop() {
        if (mVideoPlayer != null) {
            mPosition = mVideoPlayer.getCurrentPositionMs();
            mVideoPlayer.stop();
        }
    }

    /**
     * Frees the native player but keeps the reference; in unMount and destroy, reset then clears
     * it.
     */
    private void release() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mPosition = 0;
        }
    }

    /**
     * Same as unMount except that the video view stays in its container.
     */
    public void destroy() {
        release();
        reset();
        ConnNotifyRepos.getInstance().unregisterBroadcastListener(BroadcastMsgType.BUSINESS_TYPE_CODM_WONDERFUL_MOMENT_NOTIFY, mBroadcastListener);
        NotificationCenter.defaultCenter().unsubscribe(LiveEvent.NetWorkStateChange.class, mNetWorkStateChangeSubscriber);
    }

    /**
     * Applied only while playing, and forcePlay mutes each newly opened clip again.
     */
    public void setMute(boolean isMute) {

        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.setOutputMute(isMute);
        }
    }

    private void reset() {

        mPosition = 0;
        mShowTime = 0;
        mStartTime = 0;
        mDelayDismissTime = 0;
        isCount = true;
        mVideoViewBase = null;
        mVideoPlayer = null;
        mDownloadUrl = null;
        mPlayUrl = null;
        mPlayCallback = null;

        resetPlayDuration();
        // Clearing every message ends the progress loop and any pending dismiss.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void showPlayState(int state, String msg) {
        if (mPlayCallback != null) {
            mPlayCallback.playState(state, msg);
        }
    }

    private void warnExceptionState() {
        showPlayState(STATE_EXCEPTION, "播放失败，点击重试");
    }

    private void warnInvalidPlayUrl() {
        showPlayState(STATE_INVALID_PATH, "当前视频链接无效");
    }

    private void warnMobileState() {
        showPlayState(STATE_MOBILE, "当前非WIFI网络环境，继续观看需要消耗流量");
    }

    private void warnWIFIState() {
        showPlayState(STATE_WIFI, "");
    }

    private void warnNoNetworkState() {
        showPlayState(STATE_NULL, "当前网络不可用，请检查网络");
    }

    private void initPlayerListener() {

        mVideoPlayer.setOnVideoPreparedListener(new ISuperPlayer.OnVideoPreparedListener() {
            @Override
            public void onVideoPrepared(ISuperPlayer iSuperPlayer) {
                // Preparation follows openMediaPlayer; starting here and posting MSG_GET_PROGRESS
                // begins the progress loop.
                if (mVideoPlayer != null) {
                    mVideoPlayer.start();
                    showPlayState(STATE_PREPARE, "");
                    mHandler.sendEmptyMessage(MSG_GET_PROGRESS);
                }
            }
        });

        mVideoPlayer.setOnCompletionListener(new ISuperPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(ISuperPlayer iSuperPlayer) {
                // On cellular, playback is stopped when a clip completes and the data warning is
                // shown again.
                if (mCurrentNetType == NETTYPE_MOBILE) {
                    stop();
                    warnMobileState();
                }
            }
        });

        mVideoPlayer.setOnErrorListener(new ISuperPlayer.OnErrorListener() {
            @Override
            public boolean onError(ISuperPlayer iSuperPlayer, int module, int errorType, int errorCode, String extraInfo) {
                TMELog.e(TAG, "listenerJk setOnErrorListener onError: module = " + module + ", errorType = " + errorType + ", errorCode = " + errorCode + ", extraInfo = " + extraInfo);
                // Every player error reaches the UI as STATE_EXCEPTION.
                warnExceptionState();
                return false;
            }
        });

        mVideoPlayer.setOnInfoListener(new ISuperPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(ISuperPlayer iSuperPlayer, int what, long arg1, long arg2, Object extra) {
                TMELog.i(TAG, "listenerJk setOnInfoListener:" + what + "->" + arg1 + "->" + arg2);
                return false;
            }
        });
    }

    /**
     * Returns true only when media was started or an open was requested. Network checks run only
     * while the context is alive. Unforced: a paused player is restarted with STATE_REPLAY and a
     * progress tick, an idle one is reopened at toMs, and one already playing returns false.
     */
    private boolean play(long toMs, boolean isForceStart) {

        if (mVideoPlayer == null) {
            TMELog.i(TAG, "momentTime videoPlayer is null");
            return false;
        }

        if (mWeakReferenceContext.get() != null) {
            int mNetType = NetUtils.NetWorkStatus(mWeakReferenceContext.get());
            if (mNetType == NETTYPE_MOBILE && isForceStart) {
                warnMobileState();
                return false;
            }

            if (!NetUtils.isNetworkAvailable(mWeakReferenceContext.get())) {
                warnNoNetworkState();
                return false;
            }
        }

        TMELog.i(TAG, "momentTime videoPlayer IsPausing:" + mVideoPlayer.isPausing() + ",playing:" + mVideoPlayer.isPlaying());

        if (isForceStart) {
            return forcePlay(0);
        } else {
            if (mVideoPlayer.isPausing()) {
                mVideoPlayer.start();
                showPlayState(STATE_REPLAY, "");
                getProgress();
                return true;
            }

            if (!mVideoPlayer.isPausing() && !mVideoPlayer.isPlaying()) {
                TMELog.i(TAG, "momentTime videoPlayer mPlayUrl==" + mPlayUrl);
                return forcePlay(toMs);
            }
        }

        return false;
    }

    private boolean forcePlay(long toMs) {

        // Refuses an empty URL or a collected context.
        if (TextUtils.isEmpty(mPlayUrl) || mWeakReferenceContext.get() == null) {
            TMELog.e(TAG, "mPlayUrl is null");
            return false;
        }

        // Stops and resets the player and rebinds the view, so each open starts clean; the open is
        // asynchronous, and actual playback waits for onVideoPrepared.
        mVideoPlayer.stop();
        mVideoPlayer.reset();
        mVideoPlayer.setXYaxis(0);

        mVideoPlayer.updatePlayerVideoView(mVideoViewBase);

        mVideoPlayer.setLoopback(true);
        mVideoPlayer.setOutputMute(true);

        SuperPlayerVideoInfo videoInfo = SuperPlayerFactory.createVideoInfoForUrl(mPlayUrl,
                101, "");

        mVideoPlayer.openMediaPlayer(mWeakReferenceContext.get(), videoInfo, toMs);
        return true;
    }

    /**
     * Reschedules itself every PROGRESS_STEP ms while playing and stops once playback stops;
     * onVideoPrepared and the paused-restart path start it again. Example: 4500 ms of 15000 ms
     * gives percent 30 and "00:04/00:15".
     */
    private void getProgress() {
        if (mVideoPlayer == null) {
            return;
        }

        if (!mVideoPlayer.isPlaying()) {
            return;
        }

        double progres = (double) mVideoPlayer.getCurrentPositionMs();
        float duration = mVideoPlayer.getDurationMs();
        // With an unknown duration of 0, only a zero position is reported, as 0 and "00:00/00:00";
        // mPlayDuration still grows.
        if (duration == 0) {
            if (progres == 0) {
                if (mPlayCallback != null) {
                    mPlayCallback.playProgress(0, getPlayProgressStr(0, (int) duration));
                }
            }
        } else {

            int percent = (int) (100.0 * progres / duration);

            if (mPlayCallback != null) {
                mPlayCallback.playProgress(percent, getPlayProgressStr((int) progres, (int) duration));
            }
        }

        mPlayDuration += PROGRESS_STEP;

        mHandler.sendEmptyMessageDelayed(MSG_GET_PROGRESS, PROGRESS_STEP);

    }

    private String getPlayProgressStr(int curPositon, int duration) {
        // Milliseconds are truncated to whole seconds, so 4999 ms shows as 00:04.
        return String.format("%s/%s", secondsToString(curPositon / 1000), secondsToString(duration / 1000));
    }

    private String secondsToString(int pTime) {
        // Minutes wrap at 60 and hours are dropped: 125 s and 3725 s both give "02:05".
        int minute = pTime / 60 % 60;
        int second = pTime % 60;
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    public void updateVideoInfo(Context ctx) {
        // Uses the same switch as the broadcast path. It posts the room id and passes the parsed
        // reply as updateVideoInfo type 1, if a callback is set when the reply arrives.
        boolean isOpen = GlobalConfig.getBoolean("wonderful_switch");
        if (!isOpen) {
            return;
        }

        HttpRepos.getCodmWonderfulMoment()
                .addJsonParam("roomid", LiveInfo.mRoomId)
                .success(response -> {
                    TMELog.i(TAG, "momentTime updateVIdeoInfo:" + response);

                    GetWonderfulMomentHttpProxy.Param param = GetWonderfulMomentHttpProxy.parse(response);
                    if (mPlayCallback != null) {
                        mPlayCallback.updateVideoInfo(1, param);
                    }
                }).post();
    }

    class MomentHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_GET_PROGRESS) {
                getProgress();
            } else if (msg.what == MSG_DISMISS) {
                TMELog.d(TAG, "momentTime dismiss isCount:" + isCount);
                // The dismiss reaches the callback only while isCount is true.
                if (isCount) {
                    if (mPlayCallback != null) {
                        TMELog.d(TAG, "momentTime dismiss success");
                        mPlayCallback.dismissPlayer();
                    }
                }
            }
            return false;
        }
    }

    /**
     * updateVideoInfo gets type 0 for broadcast pushes and 1 for HTTP replies; MomentDownloadTask
     * is given this same callback.
     */
    public interface PlayCallback {
        void downloadFinished(int isSuc, String localPath);

        void downloadProgress(String progressStr);

        void dismissPlayer();

        void playProgress(int progress, String progressStr);

        void playState(int type, String msg);

        void updateVideoInfo(int type, GetWonderfulMomentHttpProxy.Param param);
    }


}
