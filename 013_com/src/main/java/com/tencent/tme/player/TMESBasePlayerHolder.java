/*
 * Player that does nothing: every method ignores its arguments and registered callbacks are
 * dropped. Numeric getters return 0 and info getters build fresh empty objects. It can stand
 * wherever an ITMESBasePlayer reference is required but no playback should happen.
 */
package com.tencent.tme.player;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TMESBasePlayerHolder implements ITMESBasePlayer {

    @Override
    public void init(String... ua) {

    }

    @Override
    public void bindView(Activity activity, ViewGroup videoViewContainer) {

    }

    @Override
    public void setVideoControlCallback(TMEVideoPlayControlCallback callback) {

    }

    @Override
    public void setVideoLogCallback(TMEVideoPlayLogCallback callback) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }

    @Override
    public int play() {
        // Returns 0 without starting anything, and no control callback can fire because none is
        // kept.
        return 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void seek(int time) {

    }

    @Override
    public long getFileDuration() {
        // Zero duration, since setDataSource never stores a source.
        return 0;
    }

    @Override
    public void setDataSource(TMESPlayerSource source) {

    }

    @Override
    public void switchDefinition(TMESPlayerSource source) {

    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public void unBindView(Activity activity, ViewGroup container) {

    }

    @Override
    public void prepareAsync() {

    }

    @Override
    public TMESVideoInfo getPlayVideoInfo(){
        // A new default TMESVideoInfo on each call, so callers never share one instance.
        return new TMESVideoInfo();
    }

    @Override
    public List<TMESVideoInfo> getVideoInfoList() {
        // A new empty list on each call, so adding to it does not affect later calls.
        return new ArrayList<>();
    }
}
