// Stand-in for the maker's video player SDK: plays an address through Android's MediaPlayer; a
// platform video id, which only the maker's platform can resolve, is reported as an error naming it.
package com.tencent.superplayer.api;

import android.content.Context;
import android.media.MediaPlayer;

import com.tencent.superplayer.view.ISPlayerVideoView;

class MediaSuperPlayer implements ISuperPlayer {
    private static final String TAG = "SuperPlayer";
    private MediaPlayer mediaPlayer;
    private ISPlayerVideoView videoView;
    private SuperPlayerVideoInfo videoInfo;
    private int state = STATE_IDLE;
    private int bufferPercent = 0;
    private boolean mute = false;
    private boolean loop = false;
    private OnVideoPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnTVideoNetInfoListener netInfoListener;

    MediaSuperPlayer(ISPlayerVideoView view) {
        videoView = view;
    }

    @Override
    public void openMediaPlayer(Context context, SuperPlayerVideoInfo info, long startPositionMs) {
        reset();
        videoInfo = info;
        SuperPlayerSDKMgr.log(TAG, "open " + info);
        if (info == null || info.getVideoSource() != SuperPlayerVideoInfo.VIDEO_SOURCE_URL) {
            state = STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(this, ERROR_MODEL_SOURCE, 0, 0, "no player for " + info);
            }
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(info.getPlayUrl());
            if (videoView != null && videoView.getSurface() != null) {
                player.setSurface(videoView.getSurface());
            }
            player.setLooping(loop);
            applyVolume();
            player.setOnPreparedListener(mp -> {
                state = STATE_PREPARED;
                if (startPositionMs > 0) {
                    mp.seekTo((int) startPositionMs);
                }
                if (preparedListener != null) {
                    preparedListener.onVideoPrepared(this);
                }
            });
            player.setOnCompletionListener(mp -> {
                state = STATE_COMPLETE;
                if (completionListener != null) {
                    completionListener.onCompletion(this);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                state = STATE_ERROR;
                return errorListener != null && errorListener.onError(this, ERROR_MODEL_SYSTEM, what, extra, info.getPlayUrl());
            });
            player.setOnInfoListener((mp, what, extra) ->
                    infoListener != null && infoListener.onInfo(this, what, extra, 0, null));
            player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
            state = STATE_PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            state = STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(this, ERROR_MODEL_SYSTEM, 0, 0, e.toString());
            }
        }
    }

    @Override
    public SuperPlayerVideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    public void updatePlayerVideoView(ISPlayerVideoView view) {
        videoView = view;
        if (mediaPlayer != null && view != null && view.getSurface() != null) {
            mediaPlayer.setSurface(view.getSurface());
        }
    }

    @Override
    public void setXYaxis(int type) {
    }

    @Override
    public void start() {
        if (mediaPlayer != null && (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETE)) {
            mediaPlayer.start();
            state = STATE_PLAYING;
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_PREPARED || state == STATE_COMPLETE)) {
            mediaPlayer.stop();
        }
        if (state != STATE_IDLE) {
            state = STATE_STOPPED;
        }
    }

    @Override
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        videoInfo = null;
        bufferPercent = 0;
        state = STATE_IDLE;
    }

    @Override
    public void release() {
        reset();
        videoView = null;
    }

    @Override
    public void seekTo(int positionMs) {
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_PREPARING && state != STATE_ERROR) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isPausing() {
        return state == STATE_PAUSED;
    }

    @Override
    public int getCurrentPlayerState() {
        return state;
    }

    @Override
    public long getCurrentPositionMs() {
        return mediaPlayer == null || state == STATE_IDLE || state == STATE_ERROR ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDurationMs() {
        return mediaPlayer == null || state < STATE_PREPARED || state == STATE_ERROR ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    public void setOutputMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    @Override
    public boolean isOutputMute() {
        return mute;
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    @Override
    public void setLoopback(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    @Override
    public void setPlaySpeedRatio(float ratio) {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(ratio));
        }
    }

    @Override
    public void switchDefinition(String definition, int mode) {
        SuperPlayerSDKMgr.log(TAG, "switchDefinition " + definition + " of " + videoInfo);
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnTVideoNetInfoUpdateListener(OnTVideoNetInfoListener listener) {
        netInfoListener = listener;
    }
}
