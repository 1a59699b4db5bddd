/*
 * Log severity levels from VERBOSE (0) to ERROR (4), passed to NativeBridge2.log.
 */
package app.bridge2;

public enum  LogLevel {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    public final int value;

    private LogLevel(int value) {
        this.value = value;
    }

}
