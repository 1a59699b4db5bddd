/*
 * Empty marker interface declaring no methods or constants.
 */
package app.ui.events;

public interface Observable {
}
