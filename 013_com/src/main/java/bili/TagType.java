package bili;

/** A log tag of the key-value store. */
public interface TagType {
    /**
     * Logs a store failure with its cause and a message.
     */
    void error(Throwable error, String message);
}
