/*
 * An event consumer that calls onVideoStart with the captured video on each VideoListener observer
 * it is applied to.
 */
package bili;

public final class VideoStartEvent<E> implements EventConsumer {
    public final RenderRequest video;

    @Override
    public void accept(Object obj) {
        ((VideoController.VideoListener) obj).onVideoStart(video);
    }

    public VideoStartEvent(RenderRequest video) {
        this.video = video;
    }
}
