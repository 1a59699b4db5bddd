/*
 * Empty interface that only extends EventSource2 and declares no methods.
 */
package app.ui.events;

public interface ClickListener extends EventSource2 {
}
