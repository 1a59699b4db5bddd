/*
 * Log severities for JalderelBridge.log, which sends the integer value, from VERBOSE 0 to ERROR 4.
 */
package app.bridge;

/**
 * 日志级别枚举
 */
public enum LogLevel {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }
}
