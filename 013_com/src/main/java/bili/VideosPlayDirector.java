/*
 * Coordinates playback of a set of videos, keeping the data source, handlers keyed by each video's
 * index field, and an observer list of VideoListeners. setPlayRange picks a video from the source,
 * announces the swap and has the matching handler start it. A request made before any source
 * exists waits in pendingIndex until addSetListener installs one. Handlers report back through the
 * notify methods, which fan each event out to listeners. The state listener turns state 6 into
 * completion events, and while it runs, handlingComplete makes prepare and setPlayRange retry on
 * the next loop. setPlayerContainer must run before start.
 */
package bili;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import tv.danmaku.model.MediaResource;

/**
 * [VideosPlayDirectorService]：播放器的调度中心。管理各种播放器Handler和播放数据源。
 * 负责将生命周期和播放情况下发给各个播放器Handler，并把播放事件分发给监听者。
 */
public final class VideosPlayDirector
        implements VideoController.VideoSetListener, VideoController, VideoDataSource.DataSourceObserver {
    /**
     * addSetListener sets this and also registers this director among the source's observers;
     * release clears it.
     */
    public VideoDataSource dataSource;
    // 当前播放的video [是一个相对指针，指向当前set中的某一个video]
    public RenderRequest currentVideo;
    // 上一个播放的视频对象，用于通知视频切换
    public RenderRequest previousVideo;
    /**
     * The position of currentVideo in dataSource; notifyVideoCompleted compares it with the source
     * size to detect the last video.
     */
    public int currentIndex;
    /* 是否正在处理播放完成事件. 播放完成时会变成true，处理完成后自动变为false. */
    public boolean handlingComplete;
    // 绑定Player的Container
    public PlayerContainer playerContainer;
    /**
     * Assigned in start; release calls into it, so release expects start to have run.
     */
    public PlayerController playerCoreService;
    // 数据源未设置时缓存的待播放video位置
    public int pendingIndex = -1;
    /**
     * Keyed by the video's index field. start registers only NormalVideoPlayHandler, under key 2,
     * so a video with any other index finds no handler.
     */
    public final SparseArray<BaseVideoHandler> handlers = new SparseArray<>();
    public final ObserverList<VideoController.VideoListener> listeners = DanmakuSettingsKt.newObserverList(new LinkedList());
    // 是否允许处理播放完成。
    public boolean processCompleteEvents = true;
    /**
     * resolveResource and setPlayRange reset this to -1, and getPendingItemIndex reads it.
     */
    public int pendingItemIndex = -1;
    public ServiceFactory settings = new PlayableFactory();

    // 声明播放状态监听对象
    public final PlayerStateListener playerStateListener = new PlayerStateListener() {
        // 播放状态发生变化时，会通知这里
        @Override
        public void onPlayerStateChanged(int state) {
            // 播放结束
            if (state == 6) {
                VideosPlayDirector director = VideosPlayDirector.this;
                // The flag stays raised for the whole completion dispatch, so a prepare or
                // setPlayRange call made during it reposts itself instead of running mid-dispatch.
                director.handlingComplete = true;
                // 当前要播放的视频不为空
                RenderRequest current = director.currentVideo;
                if (current != null) {
                    // 获取Handler
                    BaseVideoHandler handler = director.findHandler(current.index);
                    if (handler != null) {
                        // 获取当前播放的Item
                        VideoItem currentItem = handler.getVideoItem();
                        if (currentItem != null) {
                            RenderRequest video = handler.getVideo();
                            if (video != null) {
                                handler.getVideoPlayEventDispatcher().notifyItemCompleted(currentItem, video);
                                // Item completion is reported on every state-6 change, and video
                                // completion is added only when handler.hasNext() returns false.
                                if (!handler.hasNext()) {
                                    handler.getVideoPlayEventDispatcher().notifyVideoCompleted(video);
                                }
                            }
                        }
                        director.handlingComplete = false;
                    }
                }

                // 处理播放完成后需要将处理中的标志置为否
                director.handlingComplete = false;
            }
        }
    };

    /**
     * Given to the core service in start so it can ask for media. It delegates to the handler
     * registered for the current video's type and returns null when there is no current video or
     * no such handler. pendingItemIndex is cleared only when a current video exists.
     */
    public final MediaResourceProvider resourceProvider = new MediaResourceProvider() {
        @Override
        public MediaResource resolveResource(int resourceId) {
            VideosPlayDirector director = VideosPlayDirector.this;
            RenderRequest current = director.currentVideo;
            MediaResource resource = null;
            if (current != null) {
                director.pendingItemIndex = -1;
                BaseVideoHandler handler = director.handlers.get(current.index);
                if (handler != null) {
                    resource = handler.resolveResource(resourceId);
                }
            }
            return resource;
        }
    };

    /**
     * Needs playerContainer from setPlayerContainer. The normal handler receives the container's
     * core and resolve services and this director as its event dispatcher, then the director
     * registers its state listener and resource provider with the core service.
     */
    @Override
    public void start(PlayerServiceParams params) {
        // Normal
        BaseVideoHandler normalHandler = new NormalVideoPlayHandler();
        handlers.append(2, normalHandler);
        PlayerContainer container = playerContainer;
        normalHandler.mPlayerContainer = container;
        normalHandler.mPlayerCoreService = container.getPlayerCoreService();
        normalHandler.mPlayerResolveService = normalHandler.mPlayerContainer.getPlayerResolveService();
        normalHandler.mVideoPlayEventDispatcher = this;
        PlayerController coreService = playerContainer.getPlayerCoreService();
        playerCoreService = coreService;
        coreService.registerStateObserver(playerStateListener, 6);
        playerCoreService.setResourceProvider(resourceProvider);
    }

    @Override
    public void notifyVideoCompleted(RenderRequest video) {
        // Marking the video paused makes the next prepare announce a VideoStartEvent before
        // resuming.
        video.paused = true;
        listeners.forEach(new VideoCompletedEvent<>(video));
        VideoDataSource source = dataSource;
        int size = source != null ? source.getSize() : 0;
        // Set end fires when this was the last video: with size 3 and currentIndex 2, the check is
        // 3 >= 3. With no source the size is 0, so set end always fires.
        if (currentIndex + 1 >= size) {
            listeners.forEach(VideoSetEndNotifier.INSTANCE);
        }
    }

    @Override
    public void updateCurrentVideo(boolean withChangeVideo) {
        // true stops the current video and clears the current state, keeping the video as
        // previousVideo so the next setPlayRange can still announce a swap from it. false
        // re-locates currentVideo in the refreshed source.
        if (withChangeVideo) {
            listeners.forEach(VideoSetWillChangeNotifier.INSTANCE);
            RenderRequest current = currentVideo;
            if (current != null) {
                BaseVideoHandler handler = handlers.get(current.index);
                if (handler != null) {
                    handler.stopVideo(current);
                }
                previousVideo = currentVideo;
                currentVideo = null;
                currentIndex = 0;
                this.pendingIndex = -1;
            }
        } else {
            VideoDataSource playerDataSource = dataSource;
            if (playerDataSource == null) {
                return;
            }
            listeners.forEach(VideoSetWillChangeNotifier.INSTANCE);
            int size = playerDataSource.getSize();
            boolean found = false;
            for (int i = 0; i < size; i++) {
                RenderRequest video = playerDataSource.getVideo(i);
                if (video != null && Objects.equals(video, currentVideo)) {
                    currentIndex = i;
                    BaseVideoHandler nextHandler = handlers.get(video.index);
                    RenderRequest current = currentVideo;
                    BaseVideoHandler currHandler;
                    if (current != null) {
                        currHandler = handlers.get(current.index);
                    } else {
                        currHandler = null;
                    }
                    // When the handler changes, the old video is stopped on its handler and the
                    // new one is started; when the handler is the same, it only switches video
                    // through changeVideo.
                    if (!Objects.equals(currHandler, nextHandler)) {
                        RenderRequest previous = currentVideo;
                        if (previous != null && currHandler != null) {
                            currHandler.stopVideo(previous);
                        }
                        if (nextHandler != null) {
                            nextHandler.startVideo(video, playerDataSource);
                        }
                    } else if (nextHandler != null) {
                        nextHandler.changeVideo(video);
                    }
                    currentVideo = video;
                    found = true;
                }
            }
            // This reads as (!found && currentVideo != null) || pendingIndex >= 0. A current video
            // that is missing from the source, or a waiting index, restarts playback at
            // pendingIndex, or at 0 when none is waiting, with item 0.
            if (!found && currentVideo != null || this.pendingIndex >= 0) {
                int playPos = this.pendingIndex;
                this.setPlayRange(playPos < 0 ? 0 : playPos, 0);
            }
        }
        // Sent from both branches, except when the false branch returns early because the source
        // is missing.
        listeners.forEach(VideoSetChangedNotifier.INSTANCE);
    }

    @Override
    public PlayerServiceManager.ServiceConfig serviceConfig() {
        return DanmakuSettingsKt.serviceConfig(this);
    }

    /**
     * The current video's priority field holds the item index stored by setPlayRange, so it
     * selects the request factory for that item; the result is null without a current video or a
     * source.
     */
    @Override
    public RenderRequest.RequestFactory getPlayConfig() {
        RenderRequest current = currentVideo;
        RenderRequest.RequestFactory playConfig = null;
        if (current != null) {
            VideoDataSource source = dataSource;
            if (source != null) {
                playConfig = source.getRequestFactory(current, currentVideo.priority);
            }
        }
        return playConfig;
    }

    @Override
    public void release() {
        // Each handler is paused before the handlers are dropped, and afterwards setPlayRange
        // finds no handler until start runs again.
        int size = handlers.size();
        for (int i = 0; i < size; i++) {
            BaseVideoHandler handler = handlers.valueAt(i);
            if (handler != null) {
                handler.onPause();
            }
        }
        handlers.clear();
        listeners.clear();
        playerCoreService.unregisterStateObserver(playerStateListener);
        playerCoreService.setResourceProvider((MediaResourceProvider) null);
        VideoDataSource source = dataSource;
        if (source != null) {
            source.observers.remove(this);
        }
        dataSource = null;
    }

    @Override
    public void prepare() {
        // During completion handling the call is reposted to HandlerThreads.getHandler(0), and it
        // keeps reposting until the flag clears.
        if (handlingComplete) {
            PlayerLog.logInfo("VideosPlayDirectorService", "handling complete this moment, run in next loop");
            HandlerThreads.getHandler(0).post(new Runnable() {
                @Override
                public final void run() {
                    VideosPlayDirector.this.prepare();
                }
            });
            return;
        }
        PlayerLog.logInfo("VideosPlayDirectorService", "replay current videoItem...");
        RenderRequest current = currentVideo;
        if (current == null) {
            PlayerLog.logError("VideosPlayDirectorService", "mCurrentVideo must not be null!!");
            return;
        }
        BaseVideoHandler handler = handlers.get(current.index);
        if (handler == null) {
            PlayerLog.logError("VideosPlayDirectorService",
                    "something error!!can not found a VideoPlayHandler match with mCurrentVideo = " + currentVideo);
            return;
        }
        // A video paused by notifyVideoCompleted gets a fresh VideoStartEvent, so listeners see a
        // replay as a new start.
        if (currentVideo.paused) {
            currentVideo.paused = false;
            listeners.forEach(new VideoStartEvent<>(currentVideo));
        }
        handler.resume();
    }

    @Override
    public void setPlayRange(int index, int itemIndex) {
        VideoDataSource playerDataSource = dataSource;
        // Without a source only index is kept. addSetListener later replays it with item 0, so
        // itemIndex does not carry into that replay.
        if (playerDataSource == null) {
            pendingIndex = index;
            return;
        }
        PlayerLog.logInfo("VideosPlayDirectorService", "play video:{index: " + index + ", itemIndex: " + itemIndex + "}");
        // The deferred replay passes itemIndex through, so the requested item is carried over.
        if (handlingComplete) {
            PlayerLog.logInfo("VideosPlayDirectorService", "handling complete this moment, run in next loop");
            HandlerThreads.getHandler(0).post(new Runnable() {
                @Override
                public final void run() {
                    VideosPlayDirector.this.setPlayRange(index, itemIndex);
                }
            });
            return;
        }
        int size = playerDataSource.getSize();
        // Valid indexes run from 0 to size - 1, so with 3 videos an index of 3 is logged and
        // ignored.
        if (index < 0) {
            PlayerLog.logWarning("VideosPlayDirectorService", "index = " + index + "不能小于0");
            return;
        }
        if (index >= size) {
            PlayerLog.logWarning("VideosPlayDirectorService",
                    "index = " + index + "不能大于videos的总长度: " + size);
            return;
        }
        RenderRequest video = playerDataSource.getVideo(index);
        // A null video from the source leaves all state unchanged.
        if (video != null) {
            BaseVideoHandler handler = handlers.get(video.index);
            if (handler == null) {
                PlayerLog.logError("VideosPlayDirectorService", "not found playerHandler for type = " + video.index);
                return;
            }
            RenderRequest current = this.currentVideo;
            // Listeners get a swap from the current video or, after updateCurrentVideo(true) has
            // cleared it, from previousVideo. previousVideo is then dropped so the swap is
            // announced once.
            if (current != null) {
                listeners.forEach(new SwapVideoChange<>(current, video));
            } else {
                RenderRequest previous = this.previousVideo;
                if (previous != null) {
                    listeners.forEach(new SwapVideoChange<>(previous, video));
                }
            }
            this.previousVideo = null;
            // Only an item index inside [0, itemCount) is applied, so with 4 items an index of 4
            // leaves the video's priority as it was.
            if (itemIndex >= 0 && itemIndex < playerDataSource.getItemCount(video)) {
                // 将传进来的itemIndex设置到video上
                video.priority = itemIndex;
                video.enabled = false;
            }
            this.currentVideo = video;
            currentIndex = index;
            video.paused = false;
            pendingItemIndex = -1;
            // 启动DataSource中带有的Video
            handler.startVideo(video, playerDataSource);
        }
    }

    @Override
    public void addSetListener(VideoDataSource source) {
        PlayerLog.logInfo("VideosPlayDirectorService", "set playerDataSource...");
        // Passing the source that is already installed returns here without notifying any
        // observer.
        if (Objects.equals(source, dataSource)) {
            PlayerLog.logInfo("VideosPlayDirectorService", "source is current PlayerDataSource, do nothing");
            return;
        }
        // 移除数据监听
        VideoDataSource oldSource = dataSource;
        if (oldSource != null) {
            oldSource.observers.remove(this);
        }
        dataSource = source;
        if (!source.observers.contains(this)) {
            source.observers.add(this);
        }
        // 如果有未播放的Video索引
        if (pendingIndex >= 0) {
            // A pending index is played right away, and a player in state 4 is paused first.
            if (playerCoreService.getState() == 4) {
                playerCoreService.pause();
            }
            this.setPlayRange(pendingIndex, 0);
            pendingIndex = -1;
        } else {
            VideoDataSource current = dataSource;
            if (current != null) {
                // Without a pending index, every observer of the new source, this director
                // included, runs updateCurrentVideo(true), which stops whatever this director was
                // playing.
                Iterator<VideoDataSource.DataSourceObserver> iterator = current.observers.iterator();
                while (iterator.hasNext()) {
                    iterator.next().updateCurrentVideo(true);
                }
            }
        }
    }

    @Override
    public void setPlayerContainer(PlayerContainer playerContainer) {
        this.playerContainer = playerContainer;
    }

    @Override
    public void removeVideoListener(VideoController.VideoListener listener) {
        // 删除该监听对象
        listeners.remove(listener);
    }

    @Override
    public void notifyItemWillChange(VideoItem old, VideoItem item, RenderRequest video) {
        listeners.forEach(new VideoItemWillChangeEvent<>(old, item, video));
    }

    /**
     * 通知监听者Item开始播放
     * @param item 即将开始播放的Item
     * @param video 对应的Video
     */
    @Override
    public void notifyItemStart(VideoItem item, RenderRequest video) {
        // The container's calm task queue is flushed before listeners hear that the item started.
        playerContainer.getCalmTaskQueue().flush();
        listeners.forEach(new VideoItemStartEvent<>(item, video));
    }

    @Override
    public void notifyVideoStart(RenderRequest video) {
        listeners.forEach(new VideoStartEvent<>(video));
    }

    @Override
    public void notifyResolveFailed(RenderRequest video, RenderRequest.RequestFactory playableParams,
                                    List<? extends MediaTask<?, ?>> errorTasks) {
        // The context is read from playerContainer as each listener is notified.
        listeners.forEach(new EventConsumer() {
            @Override
            public void accept(Object obj) {
                VideoController.VideoListener listener = (VideoController.VideoListener) obj;
                PlayerContainer container = VideosPlayDirector.this.playerContainer;
                listener.onResolveFailed(container.getContext(), video, playableParams, errorTasks);
            }
        });
    }

    public final BaseVideoHandler findHandler(int playType) {
        BaseVideoHandler handler = handlers.get(playType);
        if (handler == null) {
            PlayerLog.logError("VideosPlayDirectorService", "not found playerHandler for type = " + playType);
            return null;
        }
        return handler;
    }

    @Override
    public void addVideoListener(VideoController.VideoListener listener) {
        listeners.add(listener);
    }

    @Override
    public void notifyItemCompleted(VideoItem item, RenderRequest video) {
        listeners.forEach(new VideoItemCompletedEvent<>(item, video));
        if (!processCompleteEvents) {
            PlayerLog.logInfo("VideosPlayDirectorService", "do not process complete action");
        }
    }

    @Override
    public void notifyResolveSucceed() {
        listeners.forEach(ResolveSucceedEvent.INSTANCE);
    }

    @Override
    public RenderRequest getCurrentVideo() {
        return currentVideo;
    }

    @Override
    public int getPendingItemIndex() {
        return pendingItemIndex;
    }

    @Override
    public VideoDataSource getVideoSet() {
        return dataSource;
    }

    @Override
    public ServiceFactory getPlayer() {
        return settings;
    }
}
