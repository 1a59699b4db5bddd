package bili;

/**
 * The current time of the video, in ms, as the comments follow it.
 */
public interface TimeSource {
    /**
     * The play position in milliseconds that comments are drawn against.
     */
    long getTimestamp();
}
