/*
 * Log levels passed to DataReporter2.log, ranked VERBOSE 0 through ERROR 4.
 */
package app.http2;

/**
 * 日志级别
 */
public enum HttpManager {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);


    public final int level;

    HttpManager(int level) {
        this.level = level;
    }
}
