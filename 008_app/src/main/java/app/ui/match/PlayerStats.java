package app.ui.match;

/**
 * One player's settlement row; the name defaults to empty (no player yet), numbers to zero.
 */
public final class PlayerStats {
    /**
     * An empty name marks a row with no player yet. Numeric fields default to 0 or 0.0.
     */
    public String name = "";
    public int kills;
    public int deaths;
    public int assists;
    public float kd;
    public int captureTime;
    public float rating;
}
