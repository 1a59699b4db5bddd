/*
 * Orders log severities by an integer level, from VERBOSE at 0 to ERROR at 4.
 */
package app.api;

/**
 * 日志等级
 */
public enum LogLevel {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    public final int level;

    private LogLevel(final int level) {
        this.level = level;
    }
}
