/*
 * An event consumer that captures an item and its video and calls onVideoItemCompleted with both
 * on each VideoListener observer passed to accept.
 */
package bili;

public final class VideoItemCompletedEvent<E> implements EventConsumer {
    public final VideoItem item;
    public final RenderRequest video;

    @Override
    public void accept(Object obj) {
        ((VideoController.VideoListener) obj).onVideoItemCompleted(item, video);
    }

    public VideoItemCompletedEvent(VideoItem item, RenderRequest video) {
        this.item = item;
        this.video = video;
    }
}
