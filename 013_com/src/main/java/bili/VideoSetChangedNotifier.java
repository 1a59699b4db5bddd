package bili;

/**
 * Tells each video listener that the video set has changed.
 */
public final class VideoSetChangedNotifier<E> implements EventConsumer {
    /**
     * Holds no state, so one shared instance serves every dispatch. Each listener must be a
     * VideoListener.
     */
    public static final VideoSetChangedNotifier INSTANCE = new VideoSetChangedNotifier();

    @Override
    public void accept(Object listener) {
        ((VideoController.VideoListener) listener).onVideoSetChanged();
    }
}
