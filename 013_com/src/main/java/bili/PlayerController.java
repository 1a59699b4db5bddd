package bili;

import tv.danmaku.model.MediaResource;

public interface PlayerController extends PlayerBase {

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
	void setPlaybackListener(PlaybackListener listener);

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
	void addInfoListener(InfoListener listener);

	/**
	 * 添加error监听
	 */
	void addErrorListener(ErrorListener listener);

	/**
	 * Target that receives the render output.
	 */
	void setRenderView(PlayerStateListener target);

	/**
	 * Same as setRenderView, limited to the listed track ids.
	 */
	void setRenderViewForTracks(PlayerStateListener target, int... trackIds);

	void addCallback(StateCallback callback);

	void addPlayerCallback(RateChangeListener callback);

	/**
	 * Loads the given resource; call it before play.
	 */
	void prepare(MediaResource mediaResource, boolean isPlayback, ResolveParams resolveParams);

	float getVolume();

	PlayerOption getOption(String key);

	void removeStateListener(FloatConsumer listener);

	void removeProgressListener(RenderStartListener listener);

	void removeInfoListener(InfoListener listener);

	void removeCallback(StateCallback callback);

	void removePlayerCallback(RateChangeListener callback);

	int getBufferPercent();

	int getCurrentPosition();

	int getCurrentQuality();

	int getDuration();

	void pause();

	void play();

	void releaseSurface();

	MediaResource getMediaResource();

	ResolveParams.ItemParamsBuilder getPlaybackInfo();

	void seekTo(int start);

	void setVolume(float leftVolume, float rightVolume);

	void stop();

	float getRatio();
}
