/*
 * Keeps callbacks in a static two-level map. The first key is a pager id and the second is a
 * generated id string. A caller registers a function, passes on the returned id, and later invokes
 * it by pager and id. Each callback controls its own lifetime: invoke drops any callback whose
 * result is not true, and removeAll discards a pager's whole group at once. All state is static,
 * so every caller shares it through INSTANCE.
 */
package app.callback2;

import d.q.b.b;
import d.q.c.h;

import java.util.HashMap;

public final class CallbackRegistry {
    /**
     * Source of callback ids, read with post-increment. The first id is "0", then "1", and so on,
     * so ids are unique across all pagers, not only within one.
     */
    public static int nextId;
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();
    public static final HashMap<String, HashMap<String, b<Object, Boolean>>> callbacks = new HashMap<>();

    public final String register(String pagerId, final b<Object, Boolean> func) {
        if (pagerId == null) {
            h.a("pagerId");
            throw null;
        }
        if (func == null) {
            h.a("func");
            throw null;
        }
        String id = String.valueOf(nextId++);
        if (!CallbackRegistry.callbacks.containsKey(pagerId)) {
            CallbackRegistry.callbacks.put(pagerId, new HashMap<>());
        }
        HashMap<String, b<Object, Boolean>> pagerCallbacks = CallbackRegistry.callbacks.get(pagerId);
        if (pagerCallbacks != null) {
            pagerCallbacks.put(id, func);
        }

        return id;
    }

    public final void invoke(String pagerId, String funcRef, Object arg) {
        if (pagerId == null) {
            h.a("pagerId");
            throw null;
        }
        if (funcRef == null) {
            h.a("funcRef");
            throw null;
        }
        HashMap<String, b<Object, Boolean>> pagerCallbacks = CallbackRegistry.callbacks.get(pagerId);
        if (pagerCallbacks != null) {
            b<Object, Boolean> callback = pagerCallbacks.get(funcRef);
            // A callback that does not return true is removed after this call.
            if (!h.a(callback != null ? (Boolean) callback.a(arg) : null, Boolean.valueOf(true))) {
                CallbackRegistry.INSTANCE.unregister(pagerId, funcRef);
            }
        }
    }

    /**
     * Removing an unknown pager or an unknown id does nothing.
     */
    public final void unregister(String pagerId, String globalFunctionRef) {
        if (pagerId == null) {
            h.a("pagerId");
            throw null;
        }
        if (globalFunctionRef == null) {
            h.a("globalFunctionRef");
            throw null;
        }
        HashMap<String, b<Object, Boolean>> pagerCallbacks = CallbackRegistry.callbacks.get(pagerId);
        if (pagerCallbacks != null) {
            pagerCallbacks.remove(globalFunctionRef);
        }

    }

    public final void removeAll(String pagerId) {
        if (pagerId == null) {
            h.a("pagerId");
            throw null;
        }
        // Drops the pager's whole map, so later invoke calls for that pager find nothing and
        // return.
        CallbackRegistry.callbacks.remove(pagerId);
    }
}
