/*
 * Forwards every IPlayVideo call to a delegate chosen by setMode, where 1 selects TgaPlayVideo and
 * 2 selects BliPlayVideo. Until a delegate is chosen, each call does nothing and the getters
 * return null, 0 or false. setMode must therefore come first, followed by init as the delegate
 * requires. Views and listeners pass straight through to and from the delegate.
 */
package com.tencent.slugsdk.model;

import android.content.Context;
import android.view.View;

public class PlayVideo implements IPlayVideo {

    /**
     * Set only by setMode, and null until then.
     */
    private IPlayVideo playVideoProxy;

    /**
     * Any other mode leaves the current delegate unchanged. A later call replaces the delegate,
     * and the previous one receives no further calls, including release.
     */
    @Override
    public void setMode(int mode) {
        if (mode == 1) {
            playVideoProxy = new TgaPlayVideo();
        } else if (mode == 2) {
            playVideoProxy = new BliPlayVideo();
        }
    }


    @Override
    public void init(Context context, int playMode, String title, String desc) {
        if (playVideoProxy != null) {
            playVideoProxy.init(context, playMode, title, desc);
        }
    }

    @Override
    public void createPlayVideo(Context context) {
        if (playVideoProxy != null) {
            playVideoProxy.createPlayVideo(context);
        }
    }

    /**
     * Null when no delegate has been chosen.
     */
    @Override
    public View getView() {
        if (playVideoProxy != null) {
            return playVideoProxy.getView();
        }
        return null;
    }

    @Override
    public void start() {
        if (playVideoProxy != null) {
            playVideoProxy.start();
        }
    }

    @Override
    public void pause() {
        if (playVideoProxy != null) {
            playVideoProxy.pause();
        }
    }

    @Override
    public void release() {
        if (playVideoProxy != null) {
            playVideoProxy.release();
        }
    }

    @Override
    public void reset() {
        if (playVideoProxy != null) {
            playVideoProxy.reset();
        }
    }

    @Override
    public void seekTo(int position) {
        if (playVideoProxy != null) {
            playVideoProxy.seekTo(position);
        }
    }

    @Override
    public void seekTo(int position, int mSec) {
        if (playVideoProxy != null) {
            playVideoProxy.seekTo(position, mSec);
        }
    }

    /**
     * Returns 0 without a delegate, as the position getter below also does.
     */
    @Override
    public long getDurationMs() {
        if (playVideoProxy != null) {
            return playVideoProxy.getDurationMs();
        }
        return 0;
    }

    @Override
    public long getCurrentPositionMs() {
        if (playVideoProxy != null) {
            return playVideoProxy.getCurrentPositionMs();
        }
        return 0;
    }

    @Override
    public void play(Context mContext, VideoParam param) {
        if (playVideoProxy != null) {
            playVideoProxy.play(mContext, param);
        }
    }

    @Override
    public void switchDefinition(String definition) {
        if (playVideoProxy != null) {
            playVideoProxy.switchDefinition(definition);
        }
    }

    @Override
    public void setPlayListener(OnPlayListener listener) {
        if (playVideoProxy != null) {
            playVideoProxy.setPlayListener(listener);
        }
    }

    /**
     * False without a delegate.
     */
    @Override
    public boolean isPlaying() {
        if (playVideoProxy != null) {
            return playVideoProxy.isPlaying();
        }
        return false;
    }
}
