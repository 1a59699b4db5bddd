package app.bridge2;

/**
 * The code field is the numeric level sent to native logging, from 0 (VERBOSE) up to 4 (ERROR).
 */
public enum LogLevel {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    public final int code;

    private LogLevel(int code) {
        this.code = code;
    }
}
