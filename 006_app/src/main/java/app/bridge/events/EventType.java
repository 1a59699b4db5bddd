/*
 * Declares an empty marker interface that adds no methods or constants.
 */
package app.bridge.events;

public interface EventType {
}
