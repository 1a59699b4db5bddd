/*
 * Keeps callbacks grouped by pager id, each under a generated string id, in static maps shared
 * through the single INSTANCE. register stores a function and returns its id. dispatch runs the
 * function with a payload and drops it unless it returned true, so a callback stays registered
 * only while it keeps returning true. removePager drops a whole group.
 */
package app.cache;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallbackRegistry {
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();

    public static int nextId = 0;
    public static final HashMap<String, HashMap<String, Function1<Object, Boolean>>> callbacks = new HashMap<>();

    @NotNull
    public String register(@NotNull String pagerId, @NotNull Function1<Object, Boolean> func) {
        // Ids come from one counter for all pagers, so the first two registrations get "0" and "1"
        // even when their pager ids differ.
        String id = "" + nextId++;
        if (!callbacks.containsKey(pagerId))
            callbacks.put(pagerId, new HashMap<>());

        HashMap<String, Function1<Object, Boolean>> pagerCallbacks = callbacks.get(pagerId);
        if (pagerCallbacks != null)
            pagerCallbacks.put(id, func);
        return id;
    }

    public void dispatch(@NotNull String pagerId, @NotNull String funcRef, @Nullable Object payload) {
        HashMap<String, Function1<Object, Boolean>> pagerCallbacks = callbacks.get(pagerId);
        if (pagerCallbacks != null) {
            Function1<Object, Boolean> callback = pagerCallbacks.get(funcRef);

            Boolean ret = null;
            if (callback != null)
                ret = callback.invoke(payload);

            // A missing callback leaves ret null, which also leads to unregister; a missing pager
            // makes dispatch do nothing.
            if (!Intrinsics.areEqual(ret, true))
                unregister(pagerId, funcRef);
        }
    }

    public void unregister(@NotNull String pagerId, @NotNull String globalFunctionRef) {
        HashMap<String, Function1<Object, Boolean>> pagerCallbacks = callbacks.get(pagerId);
        if (pagerCallbacks != null) {
            pagerCallbacks.remove(globalFunctionRef);
        }
    }

    public void removePager(@NotNull String pagerId) {
        callbacks.remove(pagerId);
    }
}
