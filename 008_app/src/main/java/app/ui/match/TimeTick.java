package app.ui.match;

/**
 * One label of the hotspot score chart's time axis, e.g. "03:00" at minute 3.
 */
public final class TimeTick {
    /**
     * The label starts as an empty string rather than null; minute defaults to 0.
     */
    public String label = "";
    public int minute;
}
