/*
 * An event consumer that captures the outgoing item, the incoming item and their video; accept
 * casts each observer to VideoListener and calls onVideoItemWillChange with all three in that
 * order.
 */
package bili;

public final class VideoItemWillChangeEvent<E> implements EventConsumer {
    public final VideoItem oldItem;
    public final VideoItem newItem;
    public final RenderRequest video;

    @Override
    public void accept(Object obj) {
        ((VideoController.VideoListener) obj).onVideoItemWillChange(oldItem, newItem, video);
    }

    public VideoItemWillChangeEvent(VideoItem oldItem, VideoItem newItem, RenderRequest video) {
        this.oldItem = oldItem;
        this.newItem = newItem;
        this.video = video;
    }
}
