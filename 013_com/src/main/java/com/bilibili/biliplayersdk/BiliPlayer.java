/*
 * Wraps a PlayerContainer behind the SDK's BiliPlayerController. The constructor builds the
 * container, inflates its view into the caller's ViewGroup, attaches internal observers to the
 * core and video-director services, and starts a progress task that reposts itself. Internal
 * events (state codes, resolve failures, buffering, render start, source switches) are turned into
 * SDK enums and passed to whichever public listener is set at that moment; with no listener set,
 * the event is dropped. playWithItem builds the PlayerConfig that the quality and auto-loop logic
 * later read, and hands it to the video director as a PlayableVideoSource. Quality moves between
 * layers as the integer codes 16, 32 and 64 for 360P, 480P and 720P. shutDown stops the progress
 * task, detaches observers, stops playback and releases the container.
 */
package com.bilibili.biliplayersdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bili.AspectRatioMode;
import bili.AudioFocusController;
import bili.BufferingListener;
import bili.HandlerThreads;
import kotlin.Lazy;
import kotlin.LazyKt;
import bili.MediaResourceAdapter;
import bili.MediaTask;
import bili.PlayLock;
import bili.PlayableVideoSource;
import bili.PlayerSourceObserver;
import bili.PlayerConfig;
import bili.PlayerContainer;
import bili.IPlayerContainer;
import bili.PlayerParams;
import bili.RenderRequest;
import bili.AppInfo;
import bili.AppInfoProvider;
import bili.VideoController;
import bili.VideoItem;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;
import tv.danmaku.model.MediaResource;
import tv.danmaku.model.ResolveResult;

public final class BiliPlayer implements BiliPlayerController {
    private static final String TAG = "BiliPlayer";
    public static final Companion Companion = new Companion(null);
    /**
     * Built by playWithItem and null until then. Its maxSize holds the current quality code, and
     * its autoLoop flag decides whether a completed video is prepared again.
     */
    private PlayerConfig mBiliPlayableParams;
    /**
     * Created at the end of the constructor over the same container, so danmaku options act on
     * this player's view.
     */
    private BiliDanmakuOptionDelegate mDanmakuOptionDelegate;
    private BiliPlayerController.BufferingStateListener mBufferingStateListener;
    private Context mContext;
    private PlayableVideoSource mPlayerDataSource;
    private PlayerParams mPlayerParamsV2;
    private BiliPlayerController.PlayerStateListener mPlayerStateListener;
    private BiliPlayerController.RenderStartListener mRenderStartListener;
    private BiliPlayerController.VideoQualityListener mVideoQualityListener;
    /**
     * Package-private so ProgressRunnable can reach it through its factory's player reference.
     */
    IPlayerContainer mPlayerContainer;
    BiliPlayerController.VideoProgressListener mVideoProgressListener;
    /**
     * Last position that ProgressRunnable read while the state was playing; it is not updated in
     * other states.
     */
    int mLastPosition;
    /**
     * Delay in milliseconds between progress polls. It is 1000 until setVideoProgressListener
     * changes it, and it is read again on every repost.
     */
    int mProgressListenInterval;
    /**
     * Obtained lazily from the core service option "BiliPlayerDisablePlayLock" and toggled by
     * setPlayable.
     */
    private PlayLock mDisablePlayLock;

    /**
     * Set as the core service's playback listener in the constructor, so source-switch results
     * arrive in onSourceChanged.
     */
    private PlayerSourceObserver mIPlayerSourceObserver;

    private final bili.PlayerStateListener mPlayerStateObserver;

    private final VideoController.VideoListener mVideoPlayEventListener;
    private final BufferingListener mBufferingObserver;
    /**
     * Lazy, so getMProgressRunnable returns one shared instance; shutDown needs that exact
     * instance to remove the posted callbacks.
     */
    private final Lazy mProgressRunnableDelegate;
    /**
     * Installed in the constructor as the static AppInfoProvider.delegate, so creating another
     * BiliPlayer replaces it for all users of that provider.
     */
    private final AppInfo mBiliRuntimeHelperDelegate;
    private final bili.RenderStartListener mRenderStartObserver;

    public BiliPlayer(Context context, ViewGroup videoContainer) {
        // Called after a source switch; succeed tells whether the switch succeeded.
        mIPlayerSourceObserver = new PlayerSourceObserver() {
            @Override
            public void onSourceChanged(boolean succeed, int newQuality, boolean auto) {
                // On failure maxSize is left untouched, so the config keeps the quality from
                // before the attempt.
                if (!succeed) {
                    VideoQualityListener qualityListener = mVideoQualityListener;
                    if (qualityListener != null) {
                        qualityListener.onQualityChangedFailed();
                    }
                    return;
                }

                Integer oldQuality;
                RenderRequest.RequestFactory fatory = mBiliPlayableParams;
                if (fatory != null) {
                    oldQuality = fatory.maxSize;
                } else {
                    oldQuality = null;
                }
                // Read before maxSize is overwritten below, so it holds the quality from before
                // the switch. A null config or an unknown code falls back to 480P. Example: old 64
                // and new 16 give previous 720P and current 360P.
                BiliPlayerQuality previousQuality = (oldQuality != null && oldQuality == 16) ? BiliPlayerQuality.QUALITY_360P : (oldQuality != null && oldQuality == 32) ? BiliPlayerQuality.QUALITY_480P : (oldQuality != null && oldQuality == 64) ? BiliPlayerQuality.QUALITY_720P : BiliPlayerQuality.QUALITY_480P;
                BiliPlayerQuality currentQuality = newQuality == 16 ? BiliPlayerQuality.QUALITY_360P : newQuality == 32 ? BiliPlayerQuality.QUALITY_480P : newQuality == 64 ? BiliPlayerQuality.QUALITY_720P : BiliPlayerQuality.QUALITY_480P;

                // Storing the new code here makes the next switch report it as the previous
                // quality.
                RenderRequest.RequestFactory factory = mBiliPlayableParams;
                if (factory != null) {
                    factory.maxSize = newQuality;
                }

                VideoQualityListener qualityListener = mVideoQualityListener;
                if (qualityListener != null) {
                    qualityListener.onQualityChangedSuccess(previousQuality, currentQuality);
                }
            }
        };
        mPlayerStateObserver = new bili.PlayerStateListener() {
            @Override
            public void onPlayerStateChanged(int state) {
                BiliPlayerState playerState;
                // Only codes 0, 3, 4, 5, 6 and 8 map to SDK states, the same codes the constructor
                // registers for. Any other code yields null and is not forwarded.
                switch (state) {
                    case 0:
                        playerState = BiliPlayerState.STATE_IDLE;
                        break;
                    case 3:
                        playerState = BiliPlayerState.STATE_PREPARED;
                        break;
                    case 4:
                        playerState = BiliPlayerState.STATE_PLAYING;
                        break;
                    case 5:
                        playerState = BiliPlayerState.STATE_PAUSED;
                        break;
                    case 6:
                        playerState = BiliPlayerState.STATE_COMPLETED;
                        break;
                    case 8:
                        playerState = BiliPlayerState.STATE_ERROR;
                        break;
                    default:
                        playerState = null;
                }
                // Code 6 is completion. With autoLoop set in the config, the director prepares the
                // video again before the listener hears STATE_COMPLETED.
                if (state == 6) {
                    PlayerConfig params = mBiliPlayableParams;
                    if (params != null && params.autoLoop && mPlayerContainer != null) {
                        VideoController videoController = mPlayerContainer.getVideosPlayDirectorService();
                        if (videoController != null) {
                            videoController.prepare();
                        }
                    }
                }
                if (playerState != null) {
                    PlayerStateListener listener = mPlayerStateListener;
                    if (listener != null) {
                        listener.onStateUpdate(playerState);
                    }
                }
            }

        };
        mVideoPlayEventListener = new VideoController.VideoListener() {
            @Override
            public void onResolveSucceed() {
            }

            @Override
            public void onResolveFailed(Context context, RenderRequest video, RenderRequest.RequestFactory playableParams, List<? extends MediaTask<?, ?>> errorTasks) {
                // Each failed MediaResourceAdapter task produces its own onError call, so two such
                // tasks give two callbacks. Other task types are ignored.
                for (MediaTask<?, ?> task : errorTasks) {
                    if (task instanceof MediaResourceAdapter) {
                        PlayerStateListener listener = mPlayerStateListener;
                        if (listener != null) {
                            MediaResource resource = ((MediaResourceAdapter) task).getValue();
                            // A missing resource or result is reported as ERROR_SERVER_ERROR, as
                            // are result values without a case below.
                            ResolveResult result = resource != null ? resource.getResolveResult() : null;
                            final BiliPlayerError errorType;
                            if (result != null) {
                                switch (result) {

                                    case ERROR_RESOURCE_NOT_FOUND: {
                                        errorType = BiliPlayerError.ERROR_RESOURCE_NOT_FOUND;
                                        break;
                                    }
                                    case ERROR_INVALID_SIGN_INFO: {
                                        errorType = BiliPlayerError.ERROR_INVALID_SIGN_INFO;
                                        break;
                                    }
                                    case ERROR_INVALID_SECRET: {
                                        errorType = BiliPlayerError.ERROR_INVALID_SECRET;
                                        break;
                                    }
                                    case ERROR_SERVER_UNAVAILABLE: {
                                        errorType = BiliPlayerError.ERROR_SERVER_UNAVAILABLE;
                                        break;
                                    }
                                    case ERROR_INVALID_PARAMS: {
                                        errorType = BiliPlayerError.ERROR_INVALID_PARAMS;
                                        break;
                                    }
                                    case ERROR_INVALID_APP_KEY: {
                                        errorType = BiliPlayerError.ERROR_INVALID_APP_KEY;
                                        break;
                                    }
                                    case ERROR_TIMEOUT: {
                                        errorType = BiliPlayerError.ERROR_TIMEOUT;
                                        break;
                                    }
                                    case ERROR_TOO_FREQUENTLY: {
                                        errorType = BiliPlayerError.ERROR_TOO_FREQUENTLY;
                                        break;
                                    }
                                    default: {
                                        errorType = BiliPlayerError.ERROR_SERVER_ERROR;
                                        break;
                                    }
                                }
                            } else {
                                errorType = BiliPlayerError.ERROR_SERVER_ERROR;
                            }
                            listener.onError(errorType);
                        }
                    }
                }
            }

            @Override
            public void onVideoSetChanged() {
            }

            public void onVideoSetChanged(int position) {
            }
            @Override
            public void onVideoSetWillChange() {
            }
            @Override
            public void onVideoStart(RenderRequest video) {
            }
            @Override
            public void onVideoItemStart(VideoItem item, RenderRequest video) {
            }
            @Override
            public void onVideoCompleted(RenderRequest video) {
            }
            @Override
            public void onAllVideoCompleted() {
            }
            @Override
            public void onVideoItemCompleted(VideoItem item, RenderRequest video) {
            }
            @Override
            public void onVideoItemWillChange(VideoItem itemOld, VideoItem itemNew, RenderRequest video) {
            }
            @Override
            public void onVideoWillChange(RenderRequest videoOld, RenderRequest videoNew) {
            }

            public void onResolveFailed(RenderRequest video, RenderRequest.RequestFactory playableParams, String errorMsg) {
            }
        };
        mBufferingObserver = new BufferingListener() {
            // The percentage is not passed on; the SDK listener only receives start and end.
            @Override
            public void onBufferingStart(int percentage) {
                BufferingStateListener listener = mBufferingStateListener;
                if (listener != null) {
                    listener.onBufferingStart();
                }
            }

            @Override
            public void onBufferingEnd() {
                BufferingStateListener listener = mBufferingStateListener;
                if (listener != null) {
                    listener.onBufferingEnd();
                }
            }
        };
        mProgressRunnableDelegate = LazyKt.lazy(new ProgressRunnableFactory(this));
        mBiliRuntimeHelperDelegate = new AppInfo() {
            @Override
            public String getAppKey() {
                // Null SDK values become empty strings, so the key, secret and package name
                // getters return non-null values.
                String app_key = BiliPlayerSDK.INSTANCE.getAppKey();
                return app_key != null ? app_key : "";
            }

            @Override
            public String getDevice() {
                return "phone";
            }

            @Override
            public String getDid() {
                return "default";
            }

            @Override
            public String getMobiApp() {
                return "android_player";
            }

            @Override
            public int getVersionCode() {
                return BiliPlayerSDK.getVersionCode();
            }

            @Override
            public String getVersionName() {
                return BiliPlayerSDK.getVersionName();
            }

            @Override
            public String getPackageName() {
                String packageName;
                // mContext is read at call time. The constructor assigns it before installing this
                // delegate, so lookups through the provider see the context.
                return mContext != null && (packageName = mContext.getPackageName()) != null ? packageName : "";
            }

            @Override
            public String getPlatform() {
                return "android";
            }

            @Override
            public String getSecret() {
                String secret = BiliPlayerSDK.INSTANCE.getSecret();
                return secret != null ? secret : "";
            }
        };
        mRenderStartObserver = new bili.RenderStartListener() {
            @Override
            public void onVideoRenderStart() {
                RenderStartListener listener = mRenderStartListener;
                if (listener != null) {
                    listener.onVideoRenderStart();
                }
            }

            @Override
            public void onAudioRenderStart() {
                RenderStartListener listener = mRenderStartListener;
                if (listener != null) {
                    listener.onAudioRenderStart();
                }
            }
        };
        // Default poll interval of one second until a progress listener sets another.
        this.mProgressListenInterval = 1000;
        this.mContext = context;
        AppInfoProvider.delegate = mBiliRuntimeHelperDelegate;
        this.mPlayerParamsV2 = new PlayerParams();
        mPlayerContainer = new PlayerContainer(context, mPlayerParamsV2);
        // The container is initialised before its view is created; onViewCreated below runs only
        // for a non-null view.
        mPlayerContainer.initPlayer(null);
        View view = mPlayerContainer.createView(LayoutInflater.from(context), videoContainer, null);
        videoContainer.addView(view);
        if (view != null) {
            mPlayerContainer.onViewCreated(view, null);
        }
        if (mPlayerContainer.getPlayerCoreService() != null) {
            // Results of quality switches started by changeQuality come back through this
            // observer.
            mPlayerContainer.getPlayerCoreService().setPlaybackListener(this.mIPlayerSourceObserver);
        }
        if (mPlayerContainer.getVideosPlayDirectorService() != null) {
            mPlayerContainer.getVideosPlayDirectorService().addVideoListener(this.mVideoPlayEventListener);
        }
        // Starts the progress loop on handler thread 0 straight away. It keeps reposting itself
        // until shutDown removes it.
        HandlerThreads.post(0, getMProgressRunnable());
        if (mPlayerContainer.getPlayerCoreService() != null) {
            // Registers exactly the six codes that mPlayerStateObserver maps to SDK states.
            mPlayerContainer.getPlayerCoreService().registerStateObserver(mPlayerStateObserver, 0, 3, 4, 5, 6, 8);
        }
        if (mPlayerContainer != null) {
            mDanmakuOptionDelegate = new BiliDanmakuOptionDelegate(mPlayerContainer);
        }
    }

    /**
     * With autoStart false, a call made while no lock is held only fetches the lock from the core
     * service option; later calls set locked. With true, an existing lock is unlocked, and nothing
     * happens if none has been fetched yet.
     */
    private void setPlayable(boolean autoStart) {
        if (!autoStart) {
            // do not autoplay the video set the playlock.
            if (mDisablePlayLock == null) {
                mDisablePlayLock = mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null ? mPlayerContainer.getPlayerCoreService().getOption("BiliPlayerDisablePlayLock") : null;
            } else {
                mDisablePlayLock.locked = true;
            }
        } else {
            // set autoplay.
            if (mDisablePlayLock != null) {
                mDisablePlayLock.locked = false;
            }
        }
    }

    @Override
    public void playWithItem(final BiliPlayerItem biliPlayerItem, final BiliPlayerOptions biliPlayerOptions) {
        mBiliPlayableParams = new PlayerConfig();
        mBiliPlayableParams.appName = biliPlayerItem.getBvId();
        if (mBiliPlayableParams != null) {
            mBiliPlayableParams.sourceType = 1;
        }
        if (mBiliPlayableParams != null) {
            mBiliPlayableParams.deviceId = "1";
        }
        if (mBiliPlayableParams != null) {
            mBiliPlayableParams.startPosition = biliPlayerOptions.getStartPosition();
        }
        if (mBiliPlayableParams != null) {
            mBiliPlayableParams.playRate = biliPlayerOptions.getPlayRate();
        }
        if (mBiliPlayableParams != null) {
            mBiliPlayableParams.mute = biliPlayerOptions.mute();
        }
        if (mBiliPlayableParams != null) {
            mBiliPlayableParams.autoLoop = biliPlayerOptions.autoLoop();
        }
        if (mBiliPlayableParams != null) {
            mBiliPlayableParams.autoStart = biliPlayerOptions.autoStart();
        }

        if (mBiliPlayableParams != null) {
            // Example: QUALITY_720P stores 64, which onSourceChanged and getCurrentQuality map
            // back to 720P.
            final int maxSize;
            // The inverse of the code mapping in onSourceChanged: 360P is 16, 480P is 32 and 720P
            // is 64. Any other enum value throws NoWhenBranchMatchedException.
            switch (biliPlayerOptions.getQuality()) {
                case QUALITY_360P:
                    maxSize = 16;
                    break;
                case QUALITY_480P:
                    maxSize = 32;
                    break;
                case QUALITY_720P:
                    maxSize = 64;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            mBiliPlayableParams.maxSize = maxSize;
        }

        if (mBiliPlayableParams != null) {
            // Each call creates a new source and adds it to the director as a set listener.
            mPlayerDataSource = new PlayableVideoSource(mBiliPlayableParams);
        }
        if (mPlayerDataSource != null && mPlayerContainer != null && mPlayerContainer.getVideosPlayDirectorService() != null) {
            mPlayerContainer.getVideosPlayDirectorService().addSetListener(mPlayerDataSource);
        }

        //init audio focus.
        if (biliPlayerOptions.useDefaultAudioFocusProcessor() && mPlayerContainer != null && mContext != null) {
            // The AudioFocusController is built on this container and context. With the default
            // processor turned off, a null handler is set instead.
            if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
                mPlayerContainer.getPlayerCoreService().setAudioFocusHandler(new AudioFocusController(mPlayerContainer, mContext));
            }
        } else if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().setAudioFocusHandler(null);
        }

        if (mPlayerContainer != null && mPlayerContainer.getVideosPlayDirectorService() != null) {
            mPlayerContainer.getVideosPlayDirectorService().setPlayRange(0, 0);
        }
    }

    @Override
    public void shutDown() {
        final Runnable progressRunnable = getMProgressRunnable();
        // This works because the lazy delegate returns the same instance that the constructor
        // posted.
        HandlerThreads.getHandler(0).removeCallbacks(progressRunnable);
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().removeInfoListener(mBufferingObserver);
        }
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().unregisterStateObserver(mPlayerStateObserver);
        }
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            // The render-start observer was added through addProgressListener, so it is removed
            // through the matching call.
            mPlayerContainer.getPlayerCoreService().removeProgressListener(mRenderStartObserver);
        }
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().stop();
        }
        if (mPlayerContainer != null) {
            mPlayerContainer.release();
        }
        if (mPlayerContainer != null) {
            mPlayerContainer.onDestroyView();
        }
    }


    /**
     * The first call creates the runnable through ProgressRunnableFactory; later calls return that
     * same object.
     */
    private Runnable getMProgressRunnable() {
        return (Runnable) mProgressRunnableDelegate.getValue();
    }

    @Override
    public void changeQuality(BiliPlayerQuality biliPlayerQuality, VideoQualityListener videoQualityListener) {
        // The listener is stored before the check, so both an immediate failure and a later
        // onSourceChanged result reach it.
        this.mVideoQualityListener = videoQualityListener;

        // The check fails for every quality while no media resource is loaded, because
        // getSupportQualities is then empty.
        if (!getSupportQualities().contains(biliPlayerQuality)) {
            VideoQualityListener qualityListener = mVideoQualityListener;
            if (qualityListener != null) {
                qualityListener.onQualityChangedFailed();
            }
        } else {
            final int maxSize;
            // Uses the same codes as playWithItem. Example: 480P becomes 32 and is passed to the
            // core service.
            switch (biliPlayerQuality) {
                case QUALITY_360P:
                    maxSize = 16;
                    break;
                case QUALITY_480P:
                    maxSize = 32;
                    break;
                case QUALITY_720P:
                    maxSize = 64;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
                mPlayerContainer.getPlayerCoreService().setAudioSessionId(maxSize);
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 when there is no core service.
        return mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null ? mPlayerContainer.getPlayerCoreService().getCurrentPosition() : 0;
    }

    @Override
    public BiliPlayerQuality getCurrentQuality() {
        // With no core service the value is 0, which takes the default branch: it is logged and
        // null is returned, so callers must handle null.
        final int currentQuality = mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null ? mPlayerContainer.getPlayerCoreService().getCurrentQuality() : 0;
        switch (currentQuality) {
            case 16:
                return BiliPlayerQuality.QUALITY_360P;
            case 32:
                return BiliPlayerQuality.QUALITY_480P;
            case 64:
                return BiliPlayerQuality.QUALITY_720P;
            default:
                BLog.e(TAG, "Get current quality failed!");
                return null;
        }
    }

    @Override
    public BiliPlayerScaleMode getCurrentScaleMode() {
        // A missing render service or an unmapped mode yields RATIO_ADJUST_CONTENT.
        final AspectRatioMode ratio = mPlayerContainer != null && mPlayerContainer.getRenderContainerService() != null ? mPlayerContainer.getRenderContainerService().getAspectRatio() : null;
        if (ratio != null) {
            switch (ratio) {
                case RATIO_ADJUST_CONTENT: {
                    return BiliPlayerScaleMode.RATIO_ADJUST_CONTENT;
                }
                case RATIO_ADJUST_SCREEN: {
                    return BiliPlayerScaleMode.RATIO_ADJUST_SCREEN;
                }
                case RATIO_CENTER_CROP: {
                    return BiliPlayerScaleMode.RATIO_CENTER_CROP;
                }
                case RATIO_16_9_INSIDE: {
                    return BiliPlayerScaleMode.RATIO_16_9_INSIDE;
                }
                case RATIO_4_3_INSIDE: {
                    return BiliPlayerScaleMode.RATIO_4_3_INSIDE;
                }
                default:
                    break;
            }
        }
        return BiliPlayerScaleMode.RATIO_ADJUST_CONTENT;
    }

    @Override
    public BiliDanmakuOptionDelegate getDanmakuOptionDelegate() {
        return mDanmakuOptionDelegate;
    }

    @Override
    public float getPlayRate() {
        // Returns 1.0 when there is no core service.
        return mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null ? mPlayerContainer.getPlayerCoreService().getRatio() : 1.0f;
    }

    @Override
    public int getPlayableDuration() {
        // Scales the total duration by the core service's getVolume value. Example: 0.5 and 120000
        // ms give 60000. Without a core service the factor is 0.
        final float volume = mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null ? mPlayerContainer.getPlayerCoreService().getVolume() : 0.0f;
        return (int) (volume * getTotalDuration());
    }

    @Override
    public BiliPlayerState getPlayerState() {
        // A missing core service and any unmapped code both report STATE_IDLE. The state observer,
        // by contrast, drops unmapped codes.
        final Integer state = mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null ? mPlayerContainer.getPlayerCoreService().getState() : null;
        if (state != null && state == 0) {
            return BiliPlayerState.STATE_IDLE;
        } else if (state != null && state == 3) {
            return BiliPlayerState.STATE_PREPARED;
        } else if (state != null && state == 4) {
            return BiliPlayerState.STATE_PLAYING;
        } else if (state != null && state == 5) {
            return BiliPlayerState.STATE_PAUSED;
        } else if (state != null && state == 6) {
            return BiliPlayerState.STATE_COMPLETED;
        } else if (state != null && state == 8) {
            return BiliPlayerState.STATE_ERROR;
        } else {
            return BiliPlayerState.STATE_IDLE;
        }
    }

    @Override
    public ArrayList<BiliPlayerQuality> getSupportQualities() {
        // Empty when no media resource is loaded. Codes other than 16, 32 and 64 are skipped, and
        // the order follows the resource's list.
        final Iterable<Integer> supportQualities = mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null && mPlayerContainer.getPlayerCoreService().getMediaResource() != null ? mPlayerContainer.getPlayerCoreService().getMediaResource().getSupportQuality() : null;
        ArrayList<BiliPlayerQuality> result = new ArrayList<>();
        if (supportQualities != null) {
            for (int quality : supportQualities) {
                BiliPlayerQuality mappedQuality = null;
                switch (quality) {
                    case 16: {
                        mappedQuality = BiliPlayerQuality.QUALITY_360P;
                        break;
                    }
                    case 32: {
                        mappedQuality = BiliPlayerQuality.QUALITY_480P;
                        break;
                    }
                    case 64: {
                        mappedQuality = BiliPlayerQuality.QUALITY_720P;
                        break;
                    }
                }
                if (mappedQuality != null) {
                    result.add(mappedQuality);
                }
            }
        }
        return result;
    }

    @Override
    public int getTotalDuration() {
        // Returns 0 when there is no core service.
        return mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null ? mPlayerContainer.getPlayerCoreService().getDuration() : 0;
    }

    @Override
    public void pause() {
        setPlayable(false);
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().pause();
        }
    }

    @Override
    public void play() {
        setPlayable(true);
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().play();
        }
    }

    @Override
    public void seekTo(int mills) {
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().seekTo(mills);
        }
    }

    @Override
    public void setAutoLoop(boolean autoLoop) {
        // Turning loop on for a video already in state 6 prepares it at once, because the
        // completion event that would have triggered a replay has already passed.
        if (autoLoop) {
            final Integer state = mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null ? mPlayerContainer.getPlayerCoreService().getState() : null;
            if (state != null) {
                if (state == 6 && mPlayerContainer != null && mPlayerContainer.getVideosPlayDirectorService() != null) {
                    mPlayerContainer.getVideosPlayDirectorService().prepare();
                }
            }
        }
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            if (mPlayerContainer.getPlayerCoreService().getMediaResource() != null) {
                // The flag is also stored on the current media resource, if there is one.
                mPlayerContainer.getPlayerCoreService().getMediaResource().setAutoLoop(autoLoop);
            }
        }
    }

    @Override
    public void setBufferingStateListener(BufferingStateListener bufferingStateListener) {
        // The buffering observer is attached only here, so buffering events are not forwarded
        // until this is first called; shutDown removes it.
        this.mBufferingStateListener = bufferingStateListener;
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().addInfoListener(mBufferingObserver);
        }
    }

    @Override
    public void setMute(boolean b) {
        if (b) {
            if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
                // Left and right volume 0 mutes; 1, 1 restores full volume.
                mPlayerContainer.getPlayerCoreService().setVolume(0, 0);
            }
        } else {
            if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
                mPlayerContainer.getPlayerCoreService().setVolume(1, 1);
            }
        }
    }

    @Override
    public void setPlayRate(float rate) {
        float realRate = rate;
        // Clamped to the range 0.5 to 2.0. Example: 3.0 becomes 2.0 and 0.25 becomes 0.5.
        if (realRate < 0.5f) {
            realRate = 0.5f;
        } else if (realRate > 2f) {
            realRate = 2f;
        }
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().setSpeed(realRate);
        }
    }

    @Override
    public void setPlayerStateListener(PlayerStateListener playerStateListener) {
        this.mPlayerStateListener = playerStateListener;
    }

    @Override
    public void setRenderStartListener(RenderStartListener listener) {
        // The render-start observer is attached only when a listener is set here; shutDown removes
        // it the same way.
        this.mRenderStartListener = listener;
        if (mPlayerContainer != null && mPlayerContainer.getPlayerCoreService() != null) {
            mPlayerContainer.getPlayerCoreService().addProgressListener(mRenderStartObserver);
        }
    }

    @Override
    public void setScaleMode(BiliPlayerScaleMode biliPlayerScaleMode) {
        // Each SDK mode maps to the AspectRatioMode of the same name. Nothing happens when there
        // is no render container service.
        switch (biliPlayerScaleMode) {
            case RATIO_CENTER_CROP: {
                if (mPlayerContainer != null && mPlayerContainer.getRenderContainerService() != null) {
                    mPlayerContainer.getRenderContainerService().setAspectRatio(AspectRatioMode.RATIO_CENTER_CROP);
                    return;
                }
                return;
            }
            case RATIO_ADJUST_SCREEN: {
                if (mPlayerContainer != null && mPlayerContainer.getRenderContainerService() != null) {
                    mPlayerContainer.getRenderContainerService().setAspectRatio(AspectRatioMode.RATIO_ADJUST_SCREEN);
                    return;
                }
                return;
            }
            case RATIO_ADJUST_CONTENT: {
                if (mPlayerContainer != null && mPlayerContainer.getRenderContainerService() != null) {
                    mPlayerContainer.getRenderContainerService().setAspectRatio(AspectRatioMode.RATIO_ADJUST_CONTENT);
                    return;
                }
                return;
            }
            case RATIO_4_3_INSIDE: {
                if (mPlayerContainer != null && mPlayerContainer.getRenderContainerService() != null) {
                    mPlayerContainer.getRenderContainerService().setAspectRatio(AspectRatioMode.RATIO_4_3_INSIDE);
                    return;
                }
                return;
            }
            case RATIO_16_9_INSIDE: {
                if (mPlayerContainer != null && mPlayerContainer.getRenderContainerService() != null) {
                    mPlayerContainer.getRenderContainerService().setAspectRatio(AspectRatioMode.RATIO_16_9_INSIDE);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void setVideoProgressListener(VideoProgressListener videoProgressListener, int intervalMs) {
        // ProgressRunnable reads both fields on every run, so a new interval takes effect from the
        // next repost. A null listener stops reports, but polling continues.
        this.mVideoProgressListener = videoProgressListener;
        this.mProgressListenInterval = intervalMs;
    }

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
