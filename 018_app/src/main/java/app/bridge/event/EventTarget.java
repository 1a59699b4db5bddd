/*
 * Contract for dispatching an event by name and dropping all handlers; EventHost implements it.
 */
package app.bridge.event;

public interface EventTarget {
    boolean dispatchEvent(String eventName, Object params);

    void clearEvents();
}
