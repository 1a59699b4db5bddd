/*
 * Contract for a receiver that can take a named event with a value, report whether it handled it,
 * and be cleared.
 */
package app.ui.plugin;

public interface EventReceiver {

    public void clear();

    public boolean dispatch(String eventName, Object value);
}
