/*
 * Log severities ordered by a rising integer code, from VERBOSE at 0 to ERROR at 4.
 */
package app.net;

public enum LogLevel {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    public final int code;

    LogLevel(int code) {
        this.code = code;
    }
}
