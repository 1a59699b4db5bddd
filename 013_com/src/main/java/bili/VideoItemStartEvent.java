/*
 * An event consumer holding an item and its video; applied to each observer, it casts the observer
 * to VideoListener and calls onVideoItemStart.
 */
package bili;

public final class VideoItemStartEvent<E> implements EventConsumer {
    public final VideoItem item;
    // 对应的Video
    public final RenderRequest video;

    @Override
    public void accept(Object obj) {
        ((VideoController.VideoListener) obj).onVideoItemStart(item, video);
    }

    public VideoItemStartEvent(VideoItem item, RenderRequest video) {
        this.item = item;
        this.video = video;
    }
}
