/*
 * An event consumer that delivers onVideoCompleted with the captured video to each VideoListener
 * it is applied to.
 */
package bili;

public final class VideoCompletedEvent<E> implements EventConsumer {
    public final RenderRequest video;

    @Override
    public void accept(Object obj) {
        ((VideoController.VideoListener) obj).onVideoCompleted(video);
    }

    public VideoCompletedEvent(RenderRequest video) {
        this.video = video;
    }
}
