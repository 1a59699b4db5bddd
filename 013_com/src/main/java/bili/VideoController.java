/*
 * Contract for a controller that plays a set of videos on top of PlayerService: it exposes the
 * current RenderRequest, its RequestFactory config, the VideoDataSource and the ServiceFactory,
 * and accepts a play range and a prepare call. Two callback interfaces report progress:
 * VideoSetListener receives item start, completion and change events plus resolve results, and
 * VideoListener adds whole-video, set-change and all-completed events.
 */
package bili;

import android.content.Context;

import java.util.List;

public interface VideoController extends PlayerService {
    interface VideoSetListener {
        void notifyItemStart(VideoItem videoItem, RenderRequest renderRequest);

        void notifyItemCompleted(VideoItem videoItem, RenderRequest renderRequest);

        void notifyResolveSucceed();

        /**
         * On a failed resolve the listener receives the request, its factory and the list of media
         * tasks involved.
         */
        void notifyResolveFailed(RenderRequest renderRequest, RenderRequest.RequestFactory config, List<? extends MediaTask<?, ?>> tasks);

        void notifyVideoStart(RenderRequest request);

        void notifyVideoCompleted(RenderRequest request);

        void notifyItemWillChange(VideoItem old, VideoItem aNew, RenderRequest request);
    }

    interface VideoListener {
        void onResolveSucceed();

        void onVideoSetChanged();

        /**
         * Same failure report as in VideoSetListener, plus a Context.
         */
        void onResolveFailed(Context context,
                             RenderRequest request,
                             RenderRequest.RequestFactory config,
                             List<? extends MediaTask<?, ?>> tasks);

        void onVideoWillChange(RenderRequest old, RenderRequest aNew);

        void onVideoSetWillChange();

        void onVideoItemStart(VideoItem item, RenderRequest request);

        void onVideoItemCompleted(VideoItem item, RenderRequest request);

        void onVideoItemWillChange(VideoItem old, VideoItem aNew, RenderRequest request);

        void onVideoCompleted(RenderRequest request);

        void onVideoStart(RenderRequest request);

        void onAllVideoCompleted();
    }

    RenderRequest.RequestFactory getPlayConfig();

    RenderRequest getCurrentVideo();

    VideoDataSource getVideoSet();

    ServiceFactory getPlayer();

    void addSetListener(VideoDataSource source);

    void addVideoListener(VideoListener listener);

    int getPendingItemIndex();

    void prepare();

    void removeVideoListener(VideoListener listener);

    /**
     * Takes a minimum and a maximum as ints.
     */
    void setPlayRange(int min, int max);
}
