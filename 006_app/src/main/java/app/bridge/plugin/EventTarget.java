/*
 * Contract for objects that can drop their handlers through clear4 and report whether they handled
 * a named event.
 */
package app.bridge.plugin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventTarget {
    void clear4();

    boolean dispatchEvent(@NotNull String eventName, @Nullable Object eventData);
}
