/*
 * Carries the old and new RenderRequest of a video switch and hands both to a listener.
 */
package bili;

/**
 * 在视频切换前回调
 */
public final class SwapVideoChange<E> implements EventConsumer {
    public final RenderRequest oldSize;
    public final RenderRequest newSize;

    public SwapVideoChange(RenderRequest old, RenderRequest newSize) {
        this.oldSize = old;
        this.newSize = newSize;
    }

    /**
     * The listener must be a VideoController.VideoListener; any other type fails the cast.
     */
    @Override
    public void accept(Object listener) {
        ((VideoController.VideoListener) listener).onVideoWillChange(oldSize, newSize);
    }
}
