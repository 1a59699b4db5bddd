/*
 * Playback control for the player core: loading a MediaResource with prepare, then play, pause,
 * seek, stop, restart and reset, plus queries for position, duration, quality, volume, ratio and
 * state. Observers attach through pairs of add and remove methods for state, progress, info, rate
 * and callback listeners, while errors have only an add method. Audio focus handling and the
 * playback listener are plugged in through setters.
 */
package bili;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.model.MediaResource;

public interface PlayerController extends PlayerService {

	void reset();

	void setSpeed(float speed);

	void setAudioSessionId(int audioSessionId);

	/**
	 * 设置播放器音频焦点处理句柄
	 */
	void setAudioFocusHandler(AudioFocusHandler mAudioFocusController);

	/**
	 * 设置播放器播放监听句柄
	 */
	void setPlaybackListener(PlayerSourceObserver listener);

	/**
	 * 设置player监听
	 */
	void addStateListener(FloatConsumer listener);

	/**
	 * 设置player监听
	 */
	void addProgressListener(RenderStartListener listener);

	/**
	 * 添加info监听
	 */
	void addInfoListener(BufferingListener listener);

	/**
	 * 添加error监听
	 */
	void addErrorListener(IMediaPlayer.OnErrorListener listener);

	/**
	 * Stops telling the observer of state changes.
	 */
	void unregisterStateObserver(PlayerStateListener target);

	/**
	 * Tells the observer of every change to one of the listed states.
	 */
	void registerStateObserver(PlayerStateListener target, int... states);

	/**
	 * addCallback and registerStateObserver both take a PlayerStateListener; each has its own
	 * removal method, removeCallback and unregisterStateObserver.
	 */
	void addCallback(PlayerStateListener callback);

	void addRateChangeListener(RateChangeListener callback);

	/**
	 * Takes the resource together with a playback flag and ItemParams, which newItemParamsBuilder
	 * can produce.
	 */
	void prepare(MediaResource mediaResource, boolean isPlayback, ItemParams resolveParams);

	float getVolume();

	PlayLock getOption(String key);

	void removeStateListener(FloatConsumer listener);

	void removeProgressListener(RenderStartListener listener);

	void removeInfoListener(BufferingListener listener);

	void removeCallback(PlayerStateListener callback);

	void removeRateChangeListener(RateChangeListener callback);

	int getCurrentPosition();

	int getCurrentQuality();

	int getDuration();

	void pause();

	void play();

	void restart();

	void setResourceProvider(MediaResourceProvider provider);

	void releaseSurface();

	MediaResource getMediaResource();

	ItemParamsBuilder newItemParamsBuilder();

	void seekTo(int start);

	/**
	 * Volume is set per channel, while getVolume returns a single float.
	 */
	void setVolume(float leftVolume, float rightVolume);

	void stop();

	float getRatio();

	int getState();
}
