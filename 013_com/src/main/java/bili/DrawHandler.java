package bili;

/**
 * Schedules the redraws of a comment view; the listener is told of each drawn frame.
 */
public final class DrawHandler {
    /**
     * Null until it is set.
     */
    public DrawTask.DrawListener listener;
}
