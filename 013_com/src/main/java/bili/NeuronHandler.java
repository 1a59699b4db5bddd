package bili;

import android.content.Context;

/**
 * Takes the reporters' events: stamps them and hands them to the event dispatcher.
 */
public final class NeuronHandler {
    public final NeuronEventDispatcher dispatcher;

    public NeuronHandler(Context context) {
        dispatcher = new NeuronEventDispatcher(context);
    }

    public void handle(NeuronEvent event) {
        // Every request carries the runtime delegate's pid; the event's force, category and ids
        // pass through unchanged.
        dispatcher.post(new TrackerRequest(event.force, event.category, event.logId, event.eventId, event.extras,
                NeuronRuntime.getInstance().delegate.getPid(), true));
    }
}
