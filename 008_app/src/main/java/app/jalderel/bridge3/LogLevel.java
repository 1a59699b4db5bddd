package app.jalderel.bridge3;

/* 日志级别 */
public enum LogLevel {
    VERBOSE(0),  // v
    DEBUG(1),   // d
    INFO(2),  // i
    WARN(3),  // w
    ERROR(4); // e

    /**
     * Numeric level rising with severity, from VERBOSE 0 to ERROR 4.
     */
    public final int value;

    LogLevel(int value) {
        this.value = value;
    }

}
