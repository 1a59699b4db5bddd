/*
 * Log levels from 0 to 4, passed to NativeBridge2.log calls.
 */
package app.http2;

public enum DataReporter {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);
    
    public final int level;

    private DataReporter(int level) {
        this.level = level;
    }
}
