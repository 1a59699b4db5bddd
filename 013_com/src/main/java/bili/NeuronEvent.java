package bili;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event as the reporters make it: its ids, category, extras and whether it must be
 * reported (force); NeuronHandler turns it into a LogEvent.
 */
public class NeuronEvent {
    public final boolean force;
    public final String logId;
    public final String eventId;
    public final int category;
    public final Map<String, String> extras;

    public NeuronEvent(boolean force, String logId, String eventId, int category, Map<String, String> extras) {
        this.force = force;
        this.logId = logId;
        this.eventId = eventId;
        this.category = category;
        // The extras map is copied, so later changes to the caller's map do not reach the event; a
        // null map throws here.
        this.extras = new HashMap<>(extras);
    }
}
