package bili;

/**
 * Holds audio focus for the player while it plays: register when playback starts, unregister when
 * it stops, release when the player goes away.
 */
public interface AudioFocusHandler {
    void register();

    void unregister();

    void release();
}
