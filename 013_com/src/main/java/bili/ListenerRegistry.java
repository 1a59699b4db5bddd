/*
 * Holds listeners in insertion order without duplicates; unregister is synchronized on the
 * registry.
 */
package bili;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerRegistry {
    public final Set<Listener> listeners = new LinkedHashSet();

    public synchronized void unregister(Listener listener) {
        this.listeners.remove(listener);
    }
}
