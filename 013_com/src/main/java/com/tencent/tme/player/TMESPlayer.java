/*
 * Wraps a player made by TMEPlayerFactory and gates each playback call on the state kept in a
 * TMESPlayerRuntime. A call runs only when the runtime says it is valid for the current state. The
 * wrapper then records the state the call implies, such as Initialized after setDataSource or
 * Preparing after prepareAsync. States the underlying player reports through its control callback
 * go into the same runtime, which forwards each change once to the caller's callback. The checks
 * require setDataSource, then prepareAsync, then a Prepared state from the player before play or
 * seek can succeed.
 */
package com.tencent.tme.player;

import android.app.Activity;
import android.os.Message;
import android.view.ViewGroup;

import com.tencent.tme.log.TMELog;

import java.util.ArrayList;
import java.util.List;

public class TMESPlayer {
    private final String TAG = "TMESPlayer";
    private final ITMESBasePlayer mPlayer;
    private final TMESPlayerRuntime mPlayerRuntime;
    private Activity mActivity;
    private ViewGroup mViewGroup;

    /**
     * init runs right after creation, so params reach the player before any other call. The
     * runtime starts in Unknown, where setDataSource is the only playback call that can pass its
     * check.
     */
    public TMESPlayer(String playerName, String... params) {
        mPlayer = TMEPlayerFactory.createPlayer(playerName);
        mPlayer.init(params);
        mPlayerRuntime = new TMESPlayerRuntime();
    }

    /**
     * Keeps the activity and view group so that release can unbind the same pair later.
     */
    public void bindView(Activity activity, ViewGroup viewGroup) {
        if (mPlayer != null) {
            mActivity = activity;
            mViewGroup = viewGroup;
            mPlayer.bindView(activity, viewGroup);
        } else {
            TMELog.e(TAG, "bindView is failed because mPlayer is null!");
        }
    }

    /**
     * Allowed only in Unknown or Stopped. On success the state moves to Initialized, which
     * prepareAsync checks for. If the check passes but mPlayer is null, nothing happens and
     * nothing is logged.
     */
    public void setDataSource(TMESPlayerSource source) {
        if (mPlayerRuntime != null && mPlayerRuntime.isValidToCallSetDataSource()) {
            if (mPlayer != null) {
                mPlayer.setDataSource(source);
                mPlayerRuntime.setPlayerState(TMEPlayerState.Initialized, null);
            }
        } else {
            TMELog.e(TAG, "setDataSource is failed!");
        }
    }

    /**
     * Moves the state to Preparing. Within this class, only the onState relay set up in
     * setVideoControlCallback can later set Prepared, which play and seek require.
     */
    public void prepareAsync() {
        if (mPlayerRuntime != null && mPlayerRuntime.isValidToCallPrepare()) {
            if (mPlayer != null) {
                mPlayer.prepareAsync();
                mPlayerRuntime.setPlayerState(TMEPlayerState.Preparing, null);
            }
        } else {
            TMELog.e(TAG, "prepareAsync is failed!");
        }
    }

    public long getFileDuration() {
        if (mPlayer != null) {
            return mPlayer.getFileDuration();
        }
        return 0;
    }

    /**
     * Allowed only while Playing or UserPaused, and leaves the recorded state unchanged.
     */
    public void switchDefinition(TMESPlayerSource source) {
        if (mPlayerRuntime != null && mPlayerRuntime.isValidToCallSwitchDefinition()) {
            if (mPlayer != null) {
                mPlayer.switchDefinition(source);
                TMELog.d(TAG, "switchDefinition is called!");
            }
        } else {
            TMELog.e(TAG, "switchDefinition is failed!");
        }
    }

    public TMESVideoInfo getPlayVideoInfo() {
        if (mPlayerRuntime != null && mPlayer != null) {
            return mPlayer.getPlayVideoInfo();
        }
        TMELog.e(TAG, "getPlayVideoInfo is failed!");
        return null;
    }

    /**
     * Returns an empty list instead of null when there is no player.
     */
    public List<TMESVideoInfo> getVideoInfoList() {
        if (mPlayerRuntime != null && mPlayer != null) {
            return mPlayer.getVideoInfoList();
        }
        return new ArrayList<>();
    }

    /**
     * Only valid from Playing. It records UserPaused so that a later resume or play passes its
     * check.
     */
    public void pause() {
        if (mPlayerRuntime != null && mPlayerRuntime.isValidToCallPause()) {
            if (mPlayer != null) {
                mPlayer.pause();
                TMELog.d(TAG, "pause is called!");
                mPlayerRuntime.setPlayerState(TMEPlayerState.UserPaused, null);
            }
        } else {
            TMELog.d(TAG, "pause is failed!");
        }
    }

    /**
     * Returns the player's own result, or -1 when the check fails or there is no player. Calling
     * it while already Playing is allowed, and setPlayerState ignores the repeat, so no second
     * Playing state is reported.
     */
    public int play() {
        if (mPlayerRuntime != null && mPlayerRuntime.isValidToCallStart()) {
            if (mPlayer != null) {
                int ret = mPlayer.play();
                TMELog.d(TAG, "play is called result:" + ret);
                mPlayerRuntime.setPlayerState(TMEPlayerState.Playing, null);
                return ret;
            }
        } else {
            TMELog.d(TAG, "play is failed!");
        }
        return -1;
    }

    public void resume() {
        if (mPlayerRuntime != null && mPlayerRuntime.isValidToCallResume()) {
            if (mPlayer != null) {
                TMELog.d(TAG, "resume is called!");
                mPlayer.resume();
                mPlayerRuntime.setPlayerState(TMEPlayerState.Playing, null);
            }
        } else {
            TMELog.d(TAG, "resume is failed!");
        }
    }

    public void seek(int msec) {
        if (mPlayerRuntime != null && mPlayerRuntime.isValidToCallSeek()) {
            if (mPlayer != null) {
                TMELog.d(TAG, "seek is called!");
                mPlayer.seek(msec);
            }
        } else {
            TMELog.d(TAG, "seek is failed!");
        }
    }

    /**
     * The caller's callback is stored in the runtime, and the player gets a wrapper. Its states go
     * through setPlayerState, which drops repeats and then calls the caller's onState, while
     * events and progress pass straight through. States recorded before this call are never
     * reported to the callback.
     */
    public void setVideoControlCallback(TMEVideoPlayControlCallback callback) {
        if (mPlayerRuntime != null) {
            mPlayerRuntime.setTmeVideoPlayControlCallback(callback);
        }
        if (mPlayer != null) {
            mPlayer.setVideoControlCallback(new TMEVideoPlayControlCallback() {
                @Override
                public void onState(TMEPlayerState state, Message msg) {
                    if (mPlayerRuntime != null) {
                        mPlayerRuntime.setPlayerState(state, msg);
                    }
                }

                @Override
                public void onEvent(TMEPlayerEvent event, Message msg) {
                    if (callback != null) {
                        callback.onEvent(event, msg);
                    }
                }

                @Override
                public void onPlayingProgress(long currentPosition, int playableDuration) {
                    if (callback != null) {
                        callback.onPlayingProgress(currentPosition, playableDuration);
                    }
                }
            });
        }
    }

    /**
     * A null callback is not passed on, so it leaves whatever log callback the player already has.
     */
    public void setVideoLogCallback(TMEVideoPlayLogCallback callback) {
        if (mPlayer != null && callback != null) {
            mPlayer.setVideoLogCallback(callback);
        }
    }

    /**
     * 调节播放器音量
     */
    public void setVolume(float gainRatio) {
        if (mPlayer != null) {
            mPlayer.setVolume(gainRatio);
        } else {
            TMELog.e(TAG, "switchDefinition is failed!");
        }
    }

    public void stop() {
        if (mPlayerRuntime != null && mPlayerRuntime.isValidToCallStop()) {
            if (mPlayer != null) {
                TMELog.d(TAG, "stop is called!");
                mPlayer.stop();
                mPlayerRuntime.setPlayerState(TMEPlayerState.Stopped, null);
            }
        } else {
            TMELog.d(TAG, "stop is failed!");
        }
    }

    /**
     * Allowed in every listed state except Release, so a second release is logged as failed. The
     * view is still unbound even when the check fails, as long as bindView ran earlier.
     */
    public void release() {
        if (mPlayerRuntime != null && mPlayerRuntime.isValidToCallRelease()) {
            if (mPlayer != null) {
                TMELog.d(TAG, "release is called!");
                mPlayer.release();
                mPlayerRuntime.setPlayerState(TMEPlayerState.Release, null);
            }
        } else {
            TMELog.d(TAG, "release is failed!");
        }
        if (mPlayer != null && mActivity != null && mViewGroup != null) {
            mPlayer.unBindView(mActivity, mViewGroup);
        }
    }
}
