/*
 * Contract for objects that route named events to handlers and can drop all handlers.
 */
package app.events;

public interface EventSink {

	boolean dispatchEvent(String eventName, Object payload);

	void clearHandlers();

}
