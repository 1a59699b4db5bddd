/*
 * Declares an empty marker interface, which EventSource2 extends in this package.
 */
package app.bridge.events;

public interface Notifiable {
}
