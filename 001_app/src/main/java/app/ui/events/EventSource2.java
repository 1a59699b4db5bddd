/*
 * Empty interface with no methods; ClickListener extends it.
 */
package app.ui.events;

public interface EventSource2 {
}
