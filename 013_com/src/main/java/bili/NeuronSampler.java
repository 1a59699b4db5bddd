package bili;

import java.util.HashMap;
import java.util.Map;

/**
 * The sampling step of the event dispatcher. No sampling policy is configured in this program, so
 * every event is sampled; the events seen are counted per event id.
 */
public final class NeuronSampler {
    public final Map<String, Integer> counts = new HashMap<>();

    /**
     * Always true; the event id is not looked at.
     */
    public boolean isSampled(String eventId) {
        return true;
    }

    /**
     * Counted by the request's path, under this object's lock; the first event of a path counts 1.
     */
    public synchronized void record(TrackerRequest event) {
        Integer count = counts.get(event.path);
        counts.put(event.path, count == null ? 1 : count + 1);
    }
}
