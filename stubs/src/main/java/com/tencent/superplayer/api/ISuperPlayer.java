// Stand-in for the maker's video player SDK: a player of the video platform's videos.
package com.tencent.superplayer.api;

import android.content.Context;

import com.tencent.superplayer.view.ISPlayerVideoView;

public interface ISuperPlayer {
    void openMediaPlayer(Context context, SuperPlayerVideoInfo videoInfo, long startPositionMs);

    /** What was last opened, or null. */
    SuperPlayerVideoInfo getVideoInfo();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(int positionMs);

    void seekTo(int positionMs, int mode);

    long getDurationMs();

    long getCurrentPositionMs();

    boolean isPlaying();

    boolean isPausing();

    /** 0 idle, 3 preparing, 4 prepared, 5 playing, 6 paused, 7 complete, 8 stopped, 9 error. */
    int getCurrentPlayerState();

    int getBufferPercent();

    void setOutputMute(boolean mute);

    void setLoopback(boolean loop);

    void setPlaySpeedRatio(float ratio);

    /** How the picture is scaled into the view; the view here always fills. */
    void setXYaxis(int type);

    void switchDefinition(String definition, long flags);

    void updatePlayerVideoView(ISPlayerVideoView view);

    void setOnVideoPreparedListener(OnVideoPreparedListener l);

    void setOnTVideoNetInfoUpdateListener(OnTVideoNetInfoListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnCompletionListener(OnCompletionListener l);

    interface OnVideoPreparedListener {
        void onVideoPrepared(ISuperPlayer player);
    }

    interface OnTVideoNetInfoListener {
        void onTVideoNetInfoUpdate(ISuperPlayer player, TVideoNetInfo netInfo);
    }

    /** what: 105 first frame, 112 buffering starts, 113 buffering ends. */
    interface OnInfoListener {
        boolean onInfo(ISuperPlayer player, int what, long arg1, long arg2, Object obj);
    }

    interface OnErrorListener {
        boolean onError(ISuperPlayer player, int what, int extra, int errorCode, String detailInfo);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(ISuperPlayer player, int width, int height);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(ISuperPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(ISuperPlayer player);
    }
}
