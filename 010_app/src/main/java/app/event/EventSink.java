package app.event;

/**
 * An event sink accepts events and dispatches them to event handlers.
 */
public interface EventSink {
    /**
     * Returns true when an event handler was found for `eventName`.
     */
    public boolean dispatchEvent(String eventName, Object detail);

    /**
     * Removes the registered event handlers.
     */
    public void clear2();
}
