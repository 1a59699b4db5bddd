/*
 * Declares an empty marker interface with no methods for types to implement.
 */
package app.bridge.events;

public interface Tappable {
}
