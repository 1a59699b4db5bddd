/*
 * Tracks the wrapper's current player state, starting at Unknown, and answers whether each
 * playback call is allowed from it. TMESPlayer asks the matching isValidToCall method before a
 * call and passes the resulting state to setPlayerState. setPlayerState also receives states
 * reported by the underlying player, and each real change is forwarded once to the stored
 * callback.
 */
package com.tencent.tme.player;

import android.os.Message;

public class TMESPlayerRuntime {

    /**
     * Starts as Unknown, where only setDataSource, reset and release are allowed.
     */
    private TMEPlayerState mCurPlayerState = TMEPlayerState.Unknown;
    /**
     * The caller's callback. While it is null, state changes are recorded silently.
     */
    private TMEVideoPlayControlCallback mTmeVideoPlayControlCallback;


    public void setTmeVideoPlayControlCallback(TMEVideoPlayControlCallback callback) {
        mTmeVideoPlayControlCallback = callback;
    }

    /**
     * Repeats are dropped: setting Playing while already Playing neither reassigns the state nor
     * calls onState, so each transition is reported once. The message travels only with a real
     * change.
     */
    public void setPlayerState(TMEPlayerState playerState, Message message) {
        if (mCurPlayerState == playerState) {
            return;
        }
        mCurPlayerState = playerState;
        if (mTmeVideoPlayControlCallback != null) {
            mTmeVideoPlayControlCallback.onState(mCurPlayerState, message);
        }
    }

    public boolean isValidToCallSetDataSource() {
        return mCurPlayerState == TMEPlayerState.Unknown || mCurPlayerState == TMEPlayerState.Stopped;
    }

    /**
     * Stopped passes here and in isValidToCallSetDataSource, so a stopped player can be prepared
     * again directly or be given a new source first.
     */
    public boolean isValidToCallPrepare() {
        return mCurPlayerState == TMEPlayerState.Initialized || mCurPlayerState == TMEPlayerState.Stopped;
    }

    /**
     * Also accepts Playing and Complete, so play passes again after completion and while already
     * playing.
     */
    public boolean isValidToCallStart() {
        return mCurPlayerState == TMEPlayerState.Prepared
                || mCurPlayerState == TMEPlayerState.Playing
                || mCurPlayerState == TMEPlayerState.UserPaused
                || mCurPlayerState == TMEPlayerState.Complete;
    }

    public boolean isValidToCallResume() {
        return mCurPlayerState == TMEPlayerState.Playing
                || mCurPlayerState == TMEPlayerState.UserPaused;
    }

    public boolean isValidToCallPause() {
        return mCurPlayerState == TMEPlayerState.Playing;
    }

    /**
     * Every listed state except Unknown and Stopped, so stopping before a source is set, or
     * stopping twice, is refused.
     */
    public boolean isValidToCallStop() {
        return mCurPlayerState == TMEPlayerState.Initialized
                || mCurPlayerState == TMEPlayerState.Preparing
                || mCurPlayerState == TMEPlayerState.Prepared
                || mCurPlayerState == TMEPlayerState.Playing
                || mCurPlayerState == TMEPlayerState.UserPaused
                || mCurPlayerState == TMEPlayerState.Complete
                || mCurPlayerState == TMEPlayerState.Interrupt
                || mCurPlayerState == TMEPlayerState.Error;
    }

    public boolean isValidToCallSeek() {
        return mCurPlayerState == TMEPlayerState.Prepared
                || mCurPlayerState == TMEPlayerState.Playing
                || mCurPlayerState == TMEPlayerState.UserPaused
                || mCurPlayerState == TMEPlayerState.Complete;
    }

    /**
     * Same set as isValidToCallRelease: every listed state except Release, so neither passes after
     * release.
     */
    public boolean isValidToCallReset() {
        return mCurPlayerState == TMEPlayerState.Unknown
                || mCurPlayerState == TMEPlayerState.Initialized
                || mCurPlayerState == TMEPlayerState.Preparing
                || mCurPlayerState == TMEPlayerState.Prepared
                || mCurPlayerState == TMEPlayerState.Playing
                || mCurPlayerState == TMEPlayerState.UserPaused
                || mCurPlayerState == TMEPlayerState.Interrupt
                || mCurPlayerState == TMEPlayerState.Complete
                || mCurPlayerState == TMEPlayerState.Stopped
                || mCurPlayerState == TMEPlayerState.Error;
    }

    public boolean isValidToCallRelease() {
        return mCurPlayerState == TMEPlayerState.Unknown
                || mCurPlayerState == TMEPlayerState.Initialized
                || mCurPlayerState == TMEPlayerState.Preparing
                || mCurPlayerState == TMEPlayerState.Prepared
                || mCurPlayerState == TMEPlayerState.Playing
                || mCurPlayerState == TMEPlayerState.UserPaused
                || mCurPlayerState == TMEPlayerState.Interrupt
                || mCurPlayerState == TMEPlayerState.Complete
                || mCurPlayerState == TMEPlayerState.Stopped
                || mCurPlayerState == TMEPlayerState.Error;
    }

    /**
     * Same as isValidToCallResume: only Playing or UserPaused.
     */
    public boolean isValidToCallSwitchDefinition() {
        return mCurPlayerState == TMEPlayerState.Playing
                || mCurPlayerState == TMEPlayerState.UserPaused;
    }
}
