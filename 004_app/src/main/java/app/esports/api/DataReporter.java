/*
 * Log severity levels, each carrying the numeric code passed to native logging.
 */
package app.esports.api;

public enum DataReporter {
    VERBOSE(0),

    DEBUG(1),

    INFO(2),

    WARN(3),

    ERROR(4);

    public final int code;

    DataReporter(int i) {
        code = i;
    }
}
