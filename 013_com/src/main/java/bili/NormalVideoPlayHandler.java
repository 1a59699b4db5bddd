/*
 * Drives playback of one video whose items are indexed entries of a VideoDataSource. startVideo
 * stores the source and request, builds a VideoItem from the request's priority and passes it to
 * playItem. playItem obtains that index's request factory, submits a resolve task, resets the core
 * player and announces the new item. The fields currentVideo, videoItem and currentQuality are the
 * shared state: changeVideo matches currentQuality's tag against a new request's items, and
 * resolveResource reuses currentVideo and videoItem for a blocking resolve. stopVideo clears that
 * state for a matching key, after which resume does nothing.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.model.MediaResource;

public final class NormalVideoPlayHandler extends BaseVideoHandler {
    public boolean prepared;
    public RenderRequest currentVideo;
    public VideoItem videoItem;
    public RenderRequest.RequestFactory currentQuality;

    public VideoDataSource dataSource;
    public boolean resolving;
    public String sourceId;

    /**
     * Blocks on the resolve service for a one-task group built from the current item's factory,
     * with a limit of 180000 ms (three minutes). Returns null when the source, request or item is
     * unset, when the source has no factory for the item's index, or when no task succeeded as a
     * MediaResourceAdapter holding a non-null value; retryCount is not read.
     */
    @Override
    public MediaResource resolveResource(int retryCount) {
        if (this.dataSource == null || this.currentVideo == null || this.videoItem == null) {
            return null;
        }
        VideoDataSource videoDataSource = this.dataSource;
        Intrinsics.checkNotNull(videoDataSource);
        RenderRequest renderRequest = this.currentVideo;
        Intrinsics.checkNotNull(renderRequest);
        VideoItem videoItem = this.videoItem;
        Intrinsics.checkNotNull(videoItem);
        RenderRequest.RequestFactory requestFactory = videoDataSource.getRequestFactory(renderRequest, videoItem.index);
        if (requestFactory == null) {
            return null;
        }
        int quality = getPlayerCoreService().getCurrentQuality();
        StringBuilder sb = new StringBuilder();
        sb.append("obtain media resource sync resolving, quality:");
        sb.append(quality);
        PlayerLog.logInfo("NormalVideoPlayHandler", sb.toString());
        // A core quality above 0 overrides the factory's maxSize, so quality 80 sets maxSize to
        // 80; a quality of 0 or below keeps the factory's own value.
        if (quality > 0) {
            requestFactory.maxSize = quality;
        }
        // The anonymous listener can only capture effectively final locals, so it writes the
        // result into the holder's field instead. Only onTaskSucceeded fills it; the other
        // callbacks just check their arguments.
        final ResultHolder resultHolder = new ResultHolder();
        resultHolder.value = null;
        MediaTask task = getPlayerContainer().getVideosPlayDirectorService().getPlayer()
                .createService(getPlayerContainer().getContext(), requestFactory);
        task.updated = true;
        ResolveTaskGroup resolveTaskGroup = new ResolveTaskGroup(java.util.Collections.<MediaTask<?, ?>>singletonList(task));
        resolveTaskGroup.listener = new TaskListener() {
            @Override
            public void onAllCompleted() {
            }

            @Override
            public void onTaskCanceled(MediaTask<?, ?> mediaTask) {
                Intrinsics.checkNotNullParameter(mediaTask, "task");
            }

            @Override
            public void onTaskUpdated(MediaTask<?, ?> mediaTask) {
                Intrinsics.checkNotNullParameter(mediaTask, "task");
            }

            @Override
            public void onTaskStarted(MediaTask<?, ?> mediaTask) {
                Intrinsics.checkNotNullParameter(mediaTask, "task");
            }

            @Override
            public void onTaskFailed(MediaTask<?, ?> mediaTask) {
                Intrinsics.checkNotNullParameter(mediaTask, "task");
            }

            @Override
            public void onCompleted(List<? extends MediaTask<?, ?>> succeedTasks, List<? extends MediaTask<?, ?>> canceledTasks, List<? extends MediaTask<?, ?>> errorTasks) {
                Intrinsics.checkNotNullParameter(succeedTasks, "succeedTasks");
                Intrinsics.checkNotNullParameter(canceledTasks, "canceledTasks");
                Intrinsics.checkNotNullParameter(errorTasks, "errorTasks");
            }

            @Override
            public void onTaskSucceeded(MediaTask<?, ?> mediaTask) {
                Intrinsics.checkNotNullParameter(mediaTask, "task");
                if (mediaTask instanceof MediaResourceAdapter) {
                    MediaResource resource = ((MediaResourceAdapter) mediaTask).getValue();
                    if (resource != null) {
                        resultHolder.value = resource;
                    }
                }
            }
        };
        // Unlike playItem, this group runs with waitingForTimeout off and goes through
        // resolveSync, which is given the explicit time limit.
        resolveTaskGroup.waitingForTimeout = false;
        getPlayerResolveService().resolveSync(resolveTaskGroup, 180000L);
        return (MediaResource) resultHolder.value;
    }

    /**
     * Retargets the handler at a new request while keeping the quality chosen by playItem. With no
     * source nothing changes, and with no chosen factory the request is simply stored. Otherwise
     * every index whose factory tag equals the chosen factory's tag is written into the request's
     * priority and the current item's index.
     */
    @Override
    public void changeVideo(RenderRequest renderRequest) {
        Intrinsics.checkNotNullParameter(renderRequest, "video");
        if (this.dataSource == null) {
            return;
        }
        RenderRequest.RequestFactory requestFactory = this.currentQuality;
        if (requestFactory == null) {
            this.currentVideo = renderRequest;
            return;
        }
        boolean matched = false;
        VideoDataSource videoDataSource = this.dataSource;
        Intrinsics.checkNotNull(videoDataSource);
        int count = videoDataSource.getItemCount(renderRequest);
        // The loop has no break, so the last matching index wins: tags matching at 1 and 3 leave
        // priority 3.
        for (int i = 0; i < count; i++) {
            VideoDataSource videoDataSource2 = this.dataSource;
            Intrinsics.checkNotNull(videoDataSource2);
            RenderRequest.RequestFactory candidate = videoDataSource2.getRequestFactory(renderRequest, i);
            if (candidate != null && TextUtils.equals(candidate.getTag(), requestFactory.getTag())) {
                renderRequest.priority = i;
                VideoItem videoItem = this.videoItem;
                if (videoItem != null) {
                    videoItem.index = i;
                }
                matched = true;
            }
        }
        this.currentVideo = renderRequest;
        // When no tag matched and the core is in state 4, playback falls back to a fresh item at
        // index 0 of the new request, since currentVideo has already been replaced.
        if (!matched && getPlayerCoreService().getState() == 4) {
            VideoItem videoItem = new VideoItem();
            videoItem.index = 0;
            playItem(videoItem);
        }
    }

    /**
     * True only while the current priority is below the last index: with 5 items, priorities 0 to
     * 3 give true and 4 gives false. With no source the count stays 0, the bound becomes -1, and
     * every priority from 0 up gives false.
     */
    @Override
    public boolean hasNext() {
        int i = 0;
        if (getVideo() == null) {
            return false;
        }
        if (this.dataSource != null) {
            VideoDataSource videoDataSource = this.dataSource;
            Intrinsics.checkNotNull(videoDataSource);
            RenderRequest videoRequest = getVideo();
            Intrinsics.checkNotNull(videoRequest);
            i = videoDataSource.getItemCount(videoRequest);
        }
        RenderRequest videoRequest = getVideo();
        Intrinsics.checkNotNull(videoRequest);
        return videoRequest.priority < i + -1;
    }

    /**
     * Needs a source, a current request, and an index below its item count that has a non-null
     * factory; otherwise it logs an error and returns, leaving item and quality unchanged. On
     * success resolve is called before the old item is replaced, so the reset and the listener
     * events come after it.
     */
    public void playItem(VideoItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        PlayerLog.logInfo("NormalVideoPlayHandler", "start play videoItem:" + item.label);
        // The pause comes before the checks, so even a failed item leaves a core that was in state
        // 4 paused.
        if (getPlayerCoreService().getState() == 4) {
            getPlayerCoreService().pause();
        }
        PlayerLog.logInfo("NormalVideoPlayHandler", "resolve before actual play");
        VideoDataSource videoDataSource = this.dataSource;
        boolean resolved = false;
        if (videoDataSource != null) {
            RenderRequest renderRequest = this.currentVideo;
            if (renderRequest != null) {
                if (item.index < videoDataSource.getItemCount(renderRequest)) {
                    RenderRequest.RequestFactory requestFactory = videoDataSource.getRequestFactory(renderRequest, item.index);
                    if (requestFactory != null) {
                        int quality = getPlayerCoreService().getCurrentQuality();
                        StringBuilder sb = new StringBuilder();
                        sb.append("resolve resolving, quality:");
                        sb.append(quality);
                        PlayerLog.logInfo("NormalVideoPlayHandler", sb.toString());
                        if (quality > 0) {
                            requestFactory.maxSize = quality;
                        }
                        // Storing the factory gives changeVideo the tag it later compares against.
                        this.currentQuality = requestFactory;
                        RenderRequest renderRequest3 = this.currentVideo;
                        if (renderRequest3 != null) {
                            renderRequest3.priority = item.index;
                        }
                        ArrayList arrayList = new ArrayList();
                        MediaTask task = getPlayerContainer().getVideosPlayDirectorService().getPlayer()
                                .createService(getPlayerContainer().getContext(), requestFactory);
                        task.updated = true;
                        arrayList.add(task);
                        ResolveTaskGroup resolveTaskGroup = new ResolveTaskGroup(arrayList);
                        resolveTaskGroup.waitingForTimeout = true;
                        // Unlike resolveResource, this group has waitingForTimeout on and goes
                        // through resolve, with a PlayTaskListener built from this handler and the
                        // chosen factory; resolving is raised before that call.
                        resolveTaskGroup.listener = new PlayTaskListener(this, false, requestFactory, 0);
                        this.resolving = true;
                        getPlayerResolveService().resolve(resolveTaskGroup);
                        resolved = true;
                    }
                }
            }
        }
        if (!resolved) {
            PlayerLog.logError("NormalVideoPlayHandler", "resolve videoItem error!!!");
            return;
        }
        // The will-change event goes out only when an item was already set, and it is sent before
        // this.videoItem is replaced, so listeners still see the old item installed.
        VideoItem videoItem = this.videoItem;
        if (videoItem != null) {
            getVideoPlayEventDispatcher().notifyItemWillChange(videoItem, item, getVideo());
        }
        getPlayerCoreService().reset();
        this.videoItem = item;
        VideoController.VideoSetListener listener = getVideoPlayEventDispatcher();
        VideoItem videoItem2 = this.videoItem;
        Intrinsics.checkNotNull(videoItem2);
        listener.notifyItemStart(videoItem2, currentVideo);
    }

    /**
     * Installs the source and request, announces video start, then plays the item at the request's
     * priority; an enabled request is first forced back to index 0.
     */
    @Override
    public void startVideo(RenderRequest renderRequest, VideoDataSource videoDataSource) {
        Intrinsics.checkNotNullParameter(renderRequest, "video");
        Intrinsics.checkNotNullParameter(videoDataSource, "dataSource");
        PlayerLog.logInfo("NormalVideoPlayHandler", "start video: " + renderRequest.type);
        int i = 0;
        if (renderRequest.enabled) {
            renderRequest.priority = 0;
            PlayerLog.logInfo("NormalVideoPlayHandler", "force start video from 0 index");
        }
        this.dataSource = videoDataSource;
        StringBuilder sb = new StringBuilder();
        sb.append("start video: ");
        sb.append(renderRequest.type);
        PlayerLog.logInfo("NormalVideoPlayHandler", sb.toString());
        getVideoPlayEventDispatcher().notifyVideoStart(renderRequest);
        this.currentVideo = renderRequest;
        VideoItem videoItem = new VideoItem();
        this.videoItem = videoItem;
        RenderRequest currentVideo2 = getVideo();
        // getVideo returns the request stored just above, so the index equals its priority;
        // priority 2 yields the label "index:2".
        videoItem.index = currentVideo2 != null ? currentVideo2.priority : i;
        VideoItem videoItem2 = this.videoItem;
        videoItem.label = "index:" + (videoItem2 != null ? Integer.valueOf(videoItem2.index) : null);
        VideoItem videoItem3 = this.videoItem;
        Intrinsics.checkNotNull(videoItem3);
        playItem(videoItem3);
    }

    /**
     * Acts only when the given request's key equals the current one's, with TextUtils.equals
     * treating two null keys as equal. It then pauses the core and clears request and item, so
     * afterwards resume does nothing, resolveResource returns null and hasNext returns false.
     */
    @Override
    public void stopVideo(RenderRequest renderRequest) {
        Intrinsics.checkNotNullParameter(renderRequest, "video");
        String str = renderRequest.key;
        RenderRequest videoRequest = getVideo();
        if (TextUtils.equals(str, videoRequest != null ? videoRequest.key : null)) {
            getPlayerCoreService().pause();
            this.currentVideo = null;
            this.videoItem = null;
        }
    }

    @Override
    public RenderRequest getVideo() {
        return this.currentVideo;
    }

    @Override
    public VideoItem getVideoItem() {
        return this.videoItem;
    }

    @Override
    public void onPause() {
    }

    /**
     * Needs both an item and a request. A core in state 6 is restarted rather than played, and in
     * either case item start is announced again for the current item.
     */
    @Override
    public void resume() {
        if (this.videoItem == null || this.currentVideo == null) {
            return;
        }
        if (getPlayerCoreService().getState() == 6) {
            getPlayerCoreService().restart();
        } else {
            getPlayerCoreService().play();
        }
        VideoController.VideoSetListener listener = getVideoPlayEventDispatcher();
        VideoItem videoItem = this.videoItem;
        Intrinsics.checkNotNull(videoItem);
        listener.notifyItemStart(videoItem, currentVideo);
    }
}
