/*
 * Single-item video source: it reports one video and one item, returns the stored RenderRequest,
 * created with index 2, for any position, and yields its PlayerConfig for every request factory
 * lookup.
 */
package bili;

import kotlin.jvm.internal.Intrinsics;

public final class PlayableVideoSource extends VideoDataSource {
    public PlayerConfig playableParams;
    public RenderRequest video;

    public PlayableVideoSource(PlayerConfig playerConfig) {
        super();
        Intrinsics.checkParameterIsNotNull(playerConfig, "playableParams");
        this.playableParams = playerConfig;
        this.video = new RenderRequest();
        this.video.setIndex(2);
    }

    @Override
    public int getItemCount(RenderRequest renderRequest) {
        // The argument is only null-checked; the count does not depend on it.
        Intrinsics.checkParameterIsNotNull(renderRequest, "video");
        return 1;
    }

    @Override
    public RenderRequest.RequestFactory getRequestFactory(RenderRequest renderRequest, int i) {
        Intrinsics.checkParameterIsNotNull(renderRequest, "video");
        return this.playableParams;
    }

    @Override
    public RenderRequest getVideo(int i) {
        return this.video;
    }

    @Override
    public int getSize() {
        return 1;
    }
}
