package bili;

/**
 * A drawing pass of the comments: its listener and the state of the item it starts from.
 */
public final class DrawTask {
    /** Told of drawing passes. */
    public interface DrawListener {
    }

    /** Whether the item drawing starts from is still pending. */
    public static final class State {
        /**
         * True while the starting item is still pending.
         */
        public boolean pending;
    }
}
