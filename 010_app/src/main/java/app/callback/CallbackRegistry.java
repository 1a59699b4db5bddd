/*
 * Holds callbacks in a static two-level map, keyed first by pager id and then by a generated
 * reference string, reached through the shared instance. register hands out the reference, invoke
 * runs the callback with data and may drop it, unregister drops one entry and removePager drops
 * all of a pager's entries.
 */
package app.callback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * The CallbackRegistry keeps callbacks per pager id and invokes them by the reference returned
 * from {@code register}. A callback that does not return true is unregistered after it was invoked.
 */
public final class CallbackRegistry {
    /**
     * Shared by all pagers, so each reference is unique across the registry: the first three
     * registrations get "0", "1" and "2" whatever their pager.
     */
    public static int nextId;

    public static final HashMap<String, HashMap<String, Function1<Object, Boolean>>> pagerCallbacks = new HashMap<String, HashMap<String, Function1<Object, Boolean>>>();

    public final String register(String pagerId, Function1<Object, Boolean> func) {
        if (pagerId == null) {
            Intrinsics.a("pagerId");
            throw null;
        }
        if (func == null) {
            Intrinsics.a("func");
            throw null;
        }
        String globalFunctionRef = String.valueOf(nextId++);

        // The inner map for a pager is created on its first registration; removePager discards it,
        // and a later register for that pager starts a new one.
        if (!pagerCallbacks.containsKey(pagerId)) {
            pagerCallbacks.put(pagerId, new HashMap<String, Function1<Object, Boolean>>());
        }
        HashMap<String, Function1<Object, Boolean>> map = pagerCallbacks.get(pagerId);
        if (map != null) {
            map.put(globalFunctionRef, func);
        }

        return globalFunctionRef;
    }

    public final void invoke(String pagerId, String funcRef, Object data) {
        if (pagerId == null) {
            Intrinsics.a("pagerId");
            throw null;
        }
        if (funcRef == null) {
            Intrinsics.a("funcRef");
            throw null;
        }
        HashMap<String, Function1<Object, Boolean>> map = pagerCallbacks.get(pagerId);
        if (map != null) {
            Function1<Object, Boolean> func = map.get(funcRef);

            // If the func doesn't return true
            if (!Intrinsics.areEqual(func != null ? func.invoke(data) : null, true)) {
                instance.unregister(pagerId, funcRef);
            }
        }
    }

    public final void unregister(String pagerId, String globalFunctionRef) {
        if (pagerId == null) {
            Intrinsics.a("pagerId");
            throw null;
        }
        if (globalFunctionRef == null) {
            Intrinsics.a("globalFunctionRef");
            throw null;
        }
        HashMap<String, Function1<Object, Boolean>> map = pagerCallbacks.get(pagerId);
        if (map != null) {
            map.remove(globalFunctionRef);
        }
    }

    public final void removePager(String pagerId) {
        if (pagerId == null) {
            Intrinsics.a("pagerId");
            throw null;
        }
        pagerCallbacks.remove(pagerId);
    }

    public static final CallbackRegistry instance = new CallbackRegistry();
}
