package bili;

import android.view.Surface;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.model.MediaResource;

/**
 * The player core of a container: plays one media resource at a time through the player that the
 * media adapter factory makes for it, and tells its listeners; start, pause, resume, seek and speed
 * changes go to the container's reporter as events. States: 0 idle, 2 preparing, 3 prepared,
 * 4 playing, 5 paused, 6 completed, 8 error.
 */
public final class PlayerCoreService implements PlayerController {
    public PlayerContainer playerContainer;
    public Player player;
    public MediaResolveResult<?> mediaItem;
    public MediaResource mediaResource;
    public ItemParams itemParams;
    public int state;
    public int currentQuality;
    public float speed = 1.0f;
    public boolean renderBound;
    public Surface surface;
    public AudioFocusHandler audioFocusHandler;
    public PlayerSourceObserver sourceObserver;
    public MediaResourceProvider resourceProvider;
    public final Map<PlayerStateListener, int[]> stateObservers = new LinkedHashMap<>();
    public final ObserverList<FloatConsumer> speedListeners = DanmakuSettingsKt.newObserverList(new LinkedList<>());
    public final ObserverList<RenderStartListener> renderStartListeners = DanmakuSettingsKt.newObserverList(new LinkedList<>());
    public final ObserverList<BufferingListener> bufferingListeners = DanmakuSettingsKt.newObserverList(new LinkedList<>());
    public final ObserverList<IMediaPlayer.OnErrorListener> errorListeners = DanmakuSettingsKt.newObserverList(new LinkedList<>());
    public final ObserverList<RateChangeListener> rateListeners = DanmakuSettingsKt.newObserverList(new LinkedList<>());
    public final Map<String, PlayLock> options = new HashMap<>();
    public final RenderContext renderContext = new RenderContext() {
        @Override
        public void setSurface(Surface surface) {
            PlayerCoreService.this.surface = surface;
            if (player != null) {
                player.setSurface(surface);
            }
        }
    };

    @Override
    public void setPlayerContainer(PlayerContainer playerContainer) {
        this.playerContainer = playerContainer;
    }

    @Override
    public void start(PlayerServiceParams params) {
    }

    @Override
    public PlayerServiceManager.ServiceConfig serviceConfig() {
        return DanmakuSettingsKt.serviceConfig(this);
    }

    /**
     * Plays the resource from the start position of the params; the player starts by itself once
     * prepared when the resource says autoStart and the disable-play lock is not locked.
     */
    @Override
    public void prepare(MediaResource resource, boolean isPlayback, ItemParams params) {
        releasePlayer();
        if (!renderBound) {
            renderBound = true;
            playerContainer.getRenderContainerService().bindRenderContext(renderContext);
        }
        mediaResource = resource;
        itemParams = params;
        currentQuality = resource.getQuality();
        speed = resource.getSpeed();
        mediaItem = new DelegatingResolver(playerContainer).resolve(resource, params, null);
        Player newPlayer = new MediaAdapterFactory().createAdapter(playerContainer.getContext(), params, mediaItem);
        player = newPlayer;
        newPlayer.setOnPreparedListener(mp -> {
            if (player != newPlayer) {
                return;
            }
            long start = ((MediaItemHolder) mediaItem).mediaItem.startPosition;
            if (start > 0) {
                newPlayer.seekTo(start);
            }
            setState(3);
            if (mediaResource.getAutoStart() && !getOption("BiliPlayerDisablePlayLock").locked) {
                play();
            }
        });
        newPlayer.setOnCompletionListener(mp -> {
            if (player == newPlayer) {
                setState(6);
                notifyRate();
            }
        });
        newPlayer.setOnErrorListener((mp, what, extra) -> {
            if (player == newPlayer) {
                setState(8);
                errorListeners.forEach(l -> ((IMediaPlayer.OnErrorListener) l).onError(mp, what, extra));
            }
            return true;
        });
        newPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                bufferingListeners.forEach(new BufferingStartNotifier<>(extra));
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                bufferingListeners.forEach(BufferingEndListener.instance);
            } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                renderStartListeners.forEach(l -> ((RenderStartListener) l).onVideoRenderStart());
            } else if (what == IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START) {
                renderStartListeners.forEach(l -> ((RenderStartListener) l).onAudioRenderStart());
            }
            return true;
        });
        newPlayer.setOnSeekCompleteListener(mp -> notifyRate());
        boolean mute = resource.getMute();
        newPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        newPlayer.setSpeed(speed);
        if (surface != null) {
            newPlayer.setSurface(surface);
        }
        setState(2);
        newPlayer.setMediaResource(mediaItem);
    }

    private void releasePlayer() {
        Player old = player;
        player = null;
        if (old != null) {
            old.release();
        }
        if (mediaItem != null) {
            mediaItem.release();
            mediaItem = null;
        }
    }

    public void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        PlayerLog.logInfo("PlayerCore", "state changed: " + newState);
        for (Map.Entry<PlayerStateListener, int[]> entry : new LinkedHashMap<>(stateObservers).entrySet()) {
            int[] states = entry.getValue();
            boolean wanted = states == null;
            for (int i = 0; !wanted && i < states.length; i++) {
                wanted = states[i] == newState;
            }
            if (wanted) {
                entry.getKey().onPlayerStateChanged(newState);
            }
        }
    }

    /** Tells the rate listeners the clock: the speed while playing, 0 otherwise, and the position. */
    public void notifyRate() {
        float rate = state == 4 ? speed : 0.0f;
        long position = getCurrentPosition();
        rateListeners.forEach(l -> ((RateChangeListener) l).onRateUpdate(rate, position));
    }

    @Override
    public void play() {
        if (player == null || (state != 3 && state != 5 && state != 4)) {
            return;
        }
        if (audioFocusHandler != null) {
            audioFocusHandler.register();
        }
        int before = state;
        player.start();
        setState(4);
        notifyRate();
        if (before != 4) {
            report(before == 5 ? PlayerEvents.ResumeEvent.INSTANCE : PlayerEvents.PlayerStartEvent.INSTANCE);
        }
    }

    /** Raises a playback event to the container's reporter. */
    private void report(PlayerEvents.Event event) {
        playerContainer.getReporterService().onEvent(event);
    }

    @Override
    public void pause() {
        if (player == null || state != 4) {
            return;
        }
        player.pause();
        setState(5);
        notifyRate();
        report(PlayerEvents.PauseEvent.INSTANCE);
    }

    /** Plays the completed item again from its start. */
    @Override
    public void restart() {
        if (player == null) {
            return;
        }
        player.seekTo(0);
        setState(3);
        play();
    }

    /** Stops the current item: the player is released and the core is idle again. */
    @Override
    public void reset() {
        releasePlayer();
        setState(0);
    }

    @Override
    public void stop() {
        if (audioFocusHandler != null) {
            audioFocusHandler.unregister();
        }
        releasePlayer();
        setState(0);
        notifyRate();
    }

    @Override
    public void release() {
        stop();
        releaseSurface();
        if (audioFocusHandler != null) {
            audioFocusHandler.release();
        }
        stateObservers.clear();
    }

    @Override
    public void releaseSurface() {
        if (renderBound) {
            renderBound = false;
            playerContainer.getRenderContainerService().unbindRenderContext(renderContext);
        }
    }

    @Override
    public void seekTo(int start) {
        if (player != null) {
            player.seekTo(start);
            report(new PlayerEvents.SeekTypeOneEvent());
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
        speedListeners.forEach(l -> ((FloatConsumer) l).accept(speed));
        notifyRate();
        report(PlayerEvents.SwitchSpeedEvent.INSTANCE);
    }

    @Override
    public int getState() {
        return state;
    }

    /** The playing speed. */
    @Override
    public float getRatio() {
        return speed;
    }

    /** The share of the media that is buffered, from 0 to 1. */
    @Override
    public float getVolume() {
        if (player == null || player.getDuration() <= 0) {
            return 0.0f;
        }
        return (float) player.getBufferedPosition() / player.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public int getCurrentPosition() {
        return player != null ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return player != null ? (int) player.getDuration() : 0;
    }

    @Override
    public int getCurrentQuality() {
        return currentQuality;
    }

    @Override
    public MediaResource getMediaResource() {
        return mediaResource;
    }

    /**
     * Switches the playing resource to another quality: the resource provider resolves it away
     * from the main thread; the new resource then continues where the old one was, and the source
     * observer is told whether the switch worked.
     */
    @Override
    public void setAudioSessionId(int quality) {
        MediaResourceProvider provider = resourceProvider;
        if (provider == null) {
            return;
        }
        int oldQuality = currentQuality;
        int position = getCurrentPosition();
        boolean wasPlaying = state == 4;
        Player current = player;
        currentQuality = quality;
        new Thread(() -> {
            MediaResource resource = provider.resolveResource(quality);
            HandlerThreads.post(0, () -> {
                if (player != current || currentQuality != quality) {
                    return;
                }
                boolean succeed = resource != null;
                if (succeed) {
                    resource.setAutoStart(wasPlaying);
                    ItemParamsBuilder builder = newItemParamsBuilder();
                    builder.startPosition = (long) position;
                    prepare(resource, false, builder.build());
                } else {
                    currentQuality = oldQuality;
                }
                if (sourceObserver != null) {
                    sourceObserver.onSourceChanged(succeed, quality, false);
                }
            });
        }, "PlayerCore-quality").start();
    }

    @Override
    public PlayLock getOption(String key) {
        synchronized (options) {
            PlayLock lock = options.get(key);
            if (lock == null) {
                lock = new PlayLock(key);
                options.put(key, lock);
            }
            return lock;
        }
    }

    @Override
    public ItemParamsBuilder newItemParamsBuilder() {
        return new ItemParamsBuilder();
    }

    @Override
    public void setResourceProvider(MediaResourceProvider provider) {
        this.resourceProvider = provider;
    }

    @Override
    public void setAudioFocusHandler(AudioFocusHandler handler) {
        if (audioFocusHandler != null && audioFocusHandler != handler) {
            audioFocusHandler.release();
        }
        this.audioFocusHandler = handler;
    }

    @Override
    public void setPlaybackListener(PlayerSourceObserver listener) {
        this.sourceObserver = listener;
    }

    @Override
    public void registerStateObserver(PlayerStateListener target, int... states) {
        stateObservers.put(target, states);
    }

    @Override
    public void unregisterStateObserver(PlayerStateListener target) {
        stateObservers.remove(target);
    }

    @Override
    public void addCallback(PlayerStateListener callback) {
        stateObservers.put(callback, null);
    }

    @Override
    public void removeCallback(PlayerStateListener callback) {
        stateObservers.remove(callback);
    }

    @Override
    public void addStateListener(FloatConsumer listener) {
        speedListeners.add(listener);
    }

    @Override
    public void removeStateListener(FloatConsumer listener) {
        speedListeners.remove(listener);
    }

    @Override
    public void addProgressListener(RenderStartListener listener) {
        renderStartListeners.add(listener);
    }

    @Override
    public void removeProgressListener(RenderStartListener listener) {
        renderStartListeners.remove(listener);
    }

    @Override
    public void addInfoListener(BufferingListener listener) {
        bufferingListeners.add(listener);
    }

    @Override
    public void removeInfoListener(BufferingListener listener) {
        bufferingListeners.remove(listener);
    }

    @Override
    public void addErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void addRateChangeListener(RateChangeListener callback) {
        rateListeners.add(callback);
    }

    @Override
    public void removeRateChangeListener(RateChangeListener callback) {
        rateListeners.remove(callback);
    }
}
