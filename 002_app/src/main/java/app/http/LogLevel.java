package app.http;

/**
 * The numeric level is stored alongside each constant, in ascending order of severity.
 */
public enum LogLevel {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    public final int value;

    LogLevel(int level) {
        this.value = level;
    }
}
