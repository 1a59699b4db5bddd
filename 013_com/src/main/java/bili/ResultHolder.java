package bili;

/**
 * A value written from inside a callback and read after it.
 */
public final class ResultHolder {
    /**
     * Null until the callback writes it. This is a plain field with no synchronization.
     */
    public Object value;
}
