/*
 * Declares a member-less interface that only inherits the Notifiable marker type.
 */
package app.bridge.events;

public interface EventSource2 extends Notifiable {
}
