package bili;

/** How many events one report request carries at most. */
public final class PostConstants {
    public static final PostConstants INSTANCE = new PostConstants();
    /**
     * Static and not final, so a change here applies to every later request.
     */
    public static int batchSize = 50;
}
