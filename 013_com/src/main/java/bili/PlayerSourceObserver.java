package bili;

/**
 * Told when the player core has switched its source to another quality: whether it succeeded, the
 * quality asked for, and whether the switch was made by the player itself.
 */
public interface PlayerSourceObserver {
    /**
     * quality is the one asked for, even when succeed is false.
     */
    void onSourceChanged(boolean succeed, int quality, boolean auto);
}
