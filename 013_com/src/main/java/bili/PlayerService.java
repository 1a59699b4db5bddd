package bili;

/**
 * A service of one player container. The registry creates it, hands it the container, starts it,
 * and releases it when the container is released.
 */
public interface PlayerService {
    void setPlayerContainer(PlayerContainer playerContainer);

    /**
     * The registry calls this after setPlayerContainer, always with null params.
     */
    void start(PlayerServiceParams params);

    void release();

    PlayerServiceManager.ServiceConfig serviceConfig();
}
