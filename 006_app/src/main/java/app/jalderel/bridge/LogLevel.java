/*
 * Log severities from VERBOSE to ERROR, each carrying a rising numeric level from 0 to 4.
 */
package app.jalderel.bridge;

public enum LogLevel {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);
    
    public final int level;

    private LogLevel(int level) {
        this.level = level;
    }
}
