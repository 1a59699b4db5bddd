/*
 * Log severities with numeric values rising from VERBOSE 0 to ERROR 4.
 */
package app.bridge2;

public enum LogLevel {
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
