/*
 * Holds one mutable long timestamp, 0 until assigned.
 */
package app.ui.match;

public final class TimestampHolder {
    public long timestamp;
}
