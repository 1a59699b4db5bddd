package bili;

/**
 * Told when the player starts and stops buffering.
 */
public interface BufferingListener {
    void onBufferingStart(int extra);

    void onBufferingEnd();
}
