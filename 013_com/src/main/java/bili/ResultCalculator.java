package bili;

/** The queue of a new event: 2 for a forced event, 0 for any other. */
public final class ResultCalculator {
    public static int calculate(boolean force, TrackerRequest request) {
        // The request is never used; only force decides the queue.
        return force ? 2 : 0;
    }
}
