package app.jalderel.bridge;

/**
 * Log levels; value is the number sent to native in log calls.
 */
public enum HttpManager2 {

    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    public final int value;

    HttpManager2(int value) {
        this.value = value;
    }
}
