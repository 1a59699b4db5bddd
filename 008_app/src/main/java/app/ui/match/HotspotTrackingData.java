package app.ui.match;

/**
 * The hotspot battle's score tracking: the game time so far (ms).
 */
public final class HotspotTrackingData {
    /**
     * Milliseconds; 0 until set.
     */
    public long gameTime;
}
