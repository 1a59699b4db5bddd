/*
 * Builds player listener objects, exposed as final fields for a caller to register, that copy what
 * the player reports into this tracker's public fields. The state and speed listeners store the
 * latest state and speed, and the media listener keeps the last resource. The video listener, on
 * item start, reads the current video from the player container and derives the request factory,
 * size and vertical flag. The remaining callbacks only check their arguments for null.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;

import tv.danmaku.biliplayer.R;
import tv.danmaku.model.MediaResource;

public final class VideoStateTracker {
    /**
     * -1 until the state listener reports a state.
     */
    public int playerState;
    public float playbackSpeed;
    public RenderRequest.Size resolvedType;
    public MediaResource mediaResource;
    public RenderRequest.RequestFactory playableParams;
    public boolean isVertical;

    public final PlayerContainer playerContainer;

    public final VideoController.VideoListener resolveListener;

    public final MediaResourceListener mediaResourceListener;

    public final BufferingListener bufferingListener;

    public final PlayerStateListener stateListener;

    public final FloatConsumer speedListener;

    /**
     * Requires a non-null container; every listener reads the player through it when called.
     */
    public VideoStateTracker(PlayerContainer mPlayerContainer) {
        super();
        Intrinsics.checkNotNullParameter(mPlayerContainer, "mPlayerContainer");
        this.playerContainer = mPlayerContainer;
        this.playerState = -1;


        this.resolveListener = new VideoController.VideoListener() {
            public void onVideoCompleted(RenderRequest video) {
                Intrinsics.checkNotNullParameter(video, "video");
            }

            // Only acts when the director service has a current video. The request factory comes
            // from the video set using that video and its priority, and stays null without a video
            // set. The size and orientation are null whenever the factory is null.
            public void onVideoItemStart(VideoItem item, RenderRequest video) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(video, "video");
                VideoDataSource videoDataSource = playerContainer.getVideosPlayDirectorService().getVideoSet();
                RenderRequest current = playerContainer.getVideosPlayDirectorService().getCurrentVideo();

                if (current != null) {
                    playableParams = videoDataSource != null
                            ? videoDataSource.getRequestFactory(current, current.priority)
                            : null;

                    resolvedType = playableParams != null
                            ? playableParams.getSize()
                            : null;

                    RenderRequest.RequestFactory params = playableParams;
                    // The orientation is LANDSCAPE when the factory has a placeholder and null
                    // otherwise; isVertical then records whether it equals VERTICAL.
                    Orientation orientation =
                            params != null && params.getPlaceholder() != null
                                    ? Orientation.LANDSCAPE
                                    : null;

                    isVertical = orientation == Orientation.VERTICAL;
                }
            }

            public void onVideoStart(RenderRequest video) {
                Intrinsics.checkNotNullParameter(video, "video");
            }

            public void onVideoItemCompleted(VideoItem item, RenderRequest video) {
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(video, "video");
            }

            public void onVideoItemWillChange(VideoItem oldItem, VideoItem newItem, RenderRequest video) {
                Intrinsics.checkNotNullParameter(oldItem, "old");
                Intrinsics.checkNotNullParameter(newItem, "new");
                Intrinsics.checkNotNullParameter(video, "video");
            }

            public void onVideoWillChange(RenderRequest oldVideo, RenderRequest newVideo) {
                Intrinsics.checkNotNullParameter(oldVideo, "old");
                Intrinsics.checkNotNullParameter(newVideo, "new");
            }

            public void onVideoSetWillChange() {
            }

            public void onVideoSetChanged() {
            }

            public void onAllVideoCompleted() {
            }

            public void onResolveSucceed() {
            }

            // Uses the localized load-error string when a context is given and an empty string
            // otherwise, then passes it on to onResolveError, which only checks that its arguments
            // are non-null.
            public void onResolveFailed(Context context, RenderRequest video, RenderRequest.RequestFactory playableParams, List<? extends MediaTask<?, ?>> errorTasks) {
                Intrinsics.checkNotNullParameter(video, "video");
                Intrinsics.checkNotNullParameter(playableParams, "playableParams");
                Intrinsics.checkNotNullParameter(errorTasks, "errorTasks");
                String errorMsg = "";
                if (context != null) {
                    String message = context.getString(R.string.video_load_error_failed);
                    if (message != null) {
                        errorMsg = message;
                    }
                }

                this.onResolveError(video, playableParams, errorMsg);
            }

            public void onResolveError(RenderRequest video, RenderRequest.RequestFactory playableParams, String errorMsg) {
                Intrinsics.checkNotNullParameter(video, "video");
                Intrinsics.checkNotNullParameter(playableParams, "playableParams");
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
            }
        };


        this.mediaResourceListener = new MediaResourceListener() {
            public void onMediaResource(MediaResource resource) {
                mediaResource = resource;
            }
        };


        this.bufferingListener = new BufferingListener() {
            public void onBufferingStart(int extra) {
            }

            public void onBufferingEnd() {
            }
        };


        // Keeps only the most recent state code, overwriting the -1 initial value.
        this.stateListener = new PlayerStateListener() {
            public void onPlayerStateChanged(int state) {
                playerState = state;
            }
        };


        // Stores each speed as it arrives; playbackSpeed is 0 until the first report.
        this.speedListener = new FloatConsumer() {
            public void accept(float speed) {
                playbackSpeed = speed;
            }
        };
    }
}
