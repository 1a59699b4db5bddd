/*
 * Contract for dispatching a named event and clearing registered handlers.
 */
package app.page.event;

public interface EventDispatcher {
    boolean dispatchEvent(String eventName, Object params);

    void clearHandlers();
}
