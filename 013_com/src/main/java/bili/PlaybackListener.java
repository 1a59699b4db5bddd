package bili;

/**
 * Receives player events, state changes and the release notice.
 */
public interface PlaybackListener extends PlayerComponent {
    void onEvent(PlayerEvents.Event2 event);

    void onRelease();

    void onState(VideoStateTracker state);
}
