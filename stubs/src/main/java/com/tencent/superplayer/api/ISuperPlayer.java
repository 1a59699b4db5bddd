// Stand-in for the maker's video player SDK: the player's interface as the live room uses it.
package com.tencent.superplayer.api;

import android.content.Context;

import com.tencent.superplayer.view.ISPlayerVideoView;

public interface ISuperPlayer {
    int STATE_IDLE = 0;
    int STATE_PREPARING = 3;
    int STATE_PREPARED = 4;
    int STATE_PLAYING = 5;
    int STATE_PAUSED = 6;
    int STATE_COMPLETE = 7;
    int STATE_STOPPED = 8;
    int STATE_ERROR = 9;

    /** Error module of a source the stand-in can't open (a platform video id). */
    int ERROR_MODEL_SOURCE = 1;
    /** Error module of the system player. */
    int ERROR_MODEL_SYSTEM = 2;

    void openMediaPlayer(Context context, SuperPlayerVideoInfo videoInfo, long startPositionMs);

    /** What was last opened, or null. */
    SuperPlayerVideoInfo getVideoInfo();

    void updatePlayerVideoView(ISPlayerVideoView view);

    void setXYaxis(int type);

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(int positionMs);

    boolean isPlaying();

    boolean isPausing();

    int getCurrentPlayerState();

    long getCurrentPositionMs();

    long getDurationMs();

    int getBufferPercent();

    void setOutputMute(boolean mute);

    boolean isOutputMute();

    void setLoopback(boolean loop);

    void setPlaySpeedRatio(float ratio);

    void switchDefinition(String definition, int mode);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnTVideoNetInfoUpdateListener(OnTVideoNetInfoListener listener);

    interface OnVideoPreparedListener {
        void onVideoPrepared(ISuperPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(ISuperPlayer player);
    }

    interface OnErrorListener {
        boolean onError(ISuperPlayer player, int module, int errorType, int errorCode, String extraInfo);
    }

    interface OnInfoListener {
        boolean onInfo(ISuperPlayer player, int what, long arg1, long arg2, Object extra);
    }

    interface OnTVideoNetInfoListener {
        void onTVideoNetInfoUpdate(ISuperPlayer player, TVideoNetInfo netInfo);
    }
}
