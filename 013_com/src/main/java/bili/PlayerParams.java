package bili;

/**
 * The parameters a player container is created with.
 */
public final class PlayerParams {
    /**
     * Each params object gets its own settings, made with it; no settings object is shared.
     */
    public final Settings settings = new Settings();

    public static final class Settings {
    }
}
