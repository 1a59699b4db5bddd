/*
 * Abstract base for a video handler: subclasses supply the current render request and video item,
 * resolve media resources, and drive start, change, stop, pause and resume. This class holds four
 * public collaborator fields that this class never assigns. Each field is read through a final
 * getter that returns it when it is set and otherwise throws Kotlin's
 * UninitializedPropertyAccessException naming the field. The fields must therefore be assigned
 * before any getter or getContainerLayer is called.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.model.MediaResource;

public abstract class BaseVideoHandler {

    public PlayerContainer mPlayerContainer;
    public VideoController.VideoSetListener mVideoPlayEventDispatcher;
    public PlayerResolveService mPlayerResolveService;
    public PlayerController mPlayerCoreService;

    public abstract RenderRequest getVideo();

    public abstract MediaResource resolveResource(int i);

    public abstract VideoItem getVideoItem();

    /**
     * Returns the pending item index reported by the container's play-director service, and throws
     * like the getters when mPlayerContainer was never set.
     */
    public final int getContainerLayer() {
        PlayerContainer playerContainer = this.mPlayerContainer;
        if (playerContainer != null) {
            return playerContainer.getVideosPlayDirectorService().getPendingItemIndex();
        }
        // This call always throws, so the throw null that follows is never reached; it only gives
        // the method a terminating statement.
        Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
        throw null;
    }

    public final PlayerContainer getPlayerContainer() {
        PlayerContainer playerContainer = this.mPlayerContainer;
        if (playerContainer != null) {
            return playerContainer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPlayerContainer");
        throw null;
    }

    public final PlayerController getPlayerCoreService() {
        PlayerController playerController = this.mPlayerCoreService;
        if (playerController != null) {
            return playerController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPlayerCoreService");
        throw null;
    }

    public final PlayerResolveService getPlayerResolveService() {
        PlayerResolveService playerResolveService = this.mPlayerResolveService;
        if (playerResolveService != null) {
            return playerResolveService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPlayerResolveService");
        throw null;
    }

    public final VideoController.VideoSetListener getVideoPlayEventDispatcher() {
        VideoController.VideoSetListener videoSetListener = this.mVideoPlayEventDispatcher;
        if (videoSetListener != null) {
            return videoSetListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mVideoPlayEventDispatcher");
        throw null;
    }

    public abstract boolean hasNext();

    public abstract void changeVideo(RenderRequest renderRequest);

    public abstract void startVideo(RenderRequest renderRequest, VideoDataSource videoDataSource);

    public abstract void stopVideo(RenderRequest renderRequest);

    public abstract void resume();

    public abstract void onPause();
}
