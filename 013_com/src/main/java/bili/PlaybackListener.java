/*
 * Player service that also receives player events, state updates and a release call.
 */
package bili;

public interface PlaybackListener extends PlayerService {
    void onEvent(PlayerEvents.Event event);

    void release();

    void onState(VideoStateTracker state);
}
