/*
 * Declares the public player API: loading an item with options, playback control, seeking,
 * quality, rate, scale mode and listener registration. Instances come from the static create,
 * which goes through the Companion singleton and builds a BiliPlayer for the given context and
 * container view. Nested listener interfaces carry buffering, state and error, render-start,
 * progress and quality-change callbacks.
 */
package com.bilibili.biliplayersdk;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public interface BiliPlayerController {
  public static final Companion INSTANCE = Companion.$$INSTANCE;

  /**
   * Delegates to the Companion, so every call returns a new BiliPlayer.
   */
  static BiliPlayerController create(Context context, ViewGroup group) {
    return INSTANCE.create(context, group);
  }

  void changeQuality(BiliPlayerQuality biliPlayerQuality, VideoQualityListener qualityListener);

  int getCurrentPosition();

  BiliPlayerQuality getCurrentQuality();

  BiliDanmakuOptionDelegate getDanmakuOptionDelegate();

  float getPlayRate();

  int getPlayableDuration();

  BiliPlayerScaleMode getCurrentScaleMode();

  BiliPlayerState getPlayerState();

  ArrayList<BiliPlayerQuality> getSupportQualities();

  int getTotalDuration();

  void pause();

  void play();

  void playWithItem(BiliPlayerItem biliPlayerItem, BiliPlayerOptions biliPlayerOptions);

  void seekTo(int position);

  void setAutoLoop(boolean autoLoop);

  void setBufferingStateListener(BufferingStateListener bufferingStateListener);

  void setMute(boolean mute);

  void setPlayRate(float rate);

  void setPlayerStateListener(PlayerStateListener playerStateListener);

  void setRenderStartListener(RenderStartListener renderStartListener);

  void setScaleMode(BiliPlayerScaleMode mode);

  void setVideoProgressListener(VideoProgressListener progressListener, int updateInterval);

  void shutDown();

  public static final class Companion {
    public static final Companion $$INSTANCE = new Companion();

    /**
     * The private constructor leaves $$INSTANCE as the only Companion.
     */
    private Companion() {
    }

    public final BiliPlayerController create(Context context, ViewGroup videoContainer) {
      return new BiliPlayer(context, videoContainer);
    }
  }

  public static interface BufferingStateListener {
    void onBufferingEnd();

    void onBufferingStart();
  }

  public static interface PlayerStateListener {
    void onError(BiliPlayerError biliPlayerError);

    void onStateUpdate(BiliPlayerState biliPlayerState);
  }

  public static interface RenderStartListener {
    void onAudioRenderStart();

    void onVideoRenderStart();
  }

  public static interface VideoProgressListener {
    void onProgressUpdate(int progress);
  }

  public static interface VideoQualityListener {
    void onQualityChangedFailed();

    /**
     * Gets the quality in use before the switch and the one now in effect.
     */
    void onQualityChangedSuccess(BiliPlayerQuality oldQuality,
                                 BiliPlayerQuality newQuality);
  }
}
