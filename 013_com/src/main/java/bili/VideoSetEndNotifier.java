package bili;

/**
 * Tells each video listener that every video of the set has completed.
 */
public final class VideoSetEndNotifier<E> implements EventConsumer {
    /**
     * Holds no state, so one shared instance serves every dispatch. Each listener must be a
     * VideoListener.
     */
    public static final VideoSetEndNotifier INSTANCE = new VideoSetEndNotifier();

    @Override
    public void accept(Object listener) {
        ((VideoController.VideoListener) listener).onAllVideoCompleted();
    }
}
