package app.jalderel.report;

/**
 * 日志等级
 */
public enum LogLevel {
    /** 详细输出模式 */
    VERBOSE(0),
    /** 调试信息输出模式 */
    DEBUG(1),
    /** 关键信息输出模式 */
    INFO(2),
    /** 警告提示模式 */
    WARN(3),
    /** 错误信息模式 */
    ERROR(4);

    /**
     * Numeric level rises with severity, from VERBOSE 0 to ERROR 4.
     */
    public final int level;

    LogLevel(int level) {
        this.level = level;
    }
}
