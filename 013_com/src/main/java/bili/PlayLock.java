package bili;

/**
 * A named player option that, while locked, keeps the player from starting by itself.
 */
public final class PlayLock {
    public final String name;
    /**
     * Volatile, so a change from any thread is seen by the next check.
     */
    public volatile boolean locked;

    public PlayLock(String name) {
        this.name = name;
    }
}
