/*
 * A shared event consumer that tells a VideoListener its video set is about to change and ignores
 * anything the listener throws.
 */
package bili;

public final class VideoSetWillChangeNotifier<E> implements EventConsumer {
    public static final VideoSetWillChangeNotifier INSTANCE = new VideoSetWillChangeNotifier();

    @Override
    public void accept(Object event) {
        // The cast sits outside the try, so an event of another type still fails with
        // ClassCastException.
        VideoController.VideoListener l = (VideoController.VideoListener) event;
        try {
            l.onVideoSetWillChange();
        } catch (Throwable t) {
            // errors thrown by the listener are ignored
        }
    }
}
