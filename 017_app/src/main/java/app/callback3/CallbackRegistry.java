package app.callback3;

import e.p.b.b;
import e.p.c.h;

import java.util.HashMap;

/**
 * Registers and invokes callback functions.
 */
public final class CallbackRegistry {

    /**
     * Ids come from one counter shared by all pagers, so ids never repeat across pagers.
     */
    public static int nextId;

    public static final CallbackRegistry instance = new CallbackRegistry();

    /**
     * Maps pager id to map of ids to a callback function.
     */
    public static final HashMap<String, HashMap<String, b<Object, Boolean>>> callbacks = new HashMap<>();

    /**
     * Register a function.
     *
     * @param pagerId the pager id
     * @param func the function to call
     * @return the function id
     */
    public final String register(String pagerId, b<Object, Boolean> func) {
        if (pagerId == null) {
            h.a("pagerId");
            throw null;
        } else if (func != null) {
            // Ids are decimal strings of the counter, e.g. "0", "1", "2" in call order.
            String id = String.valueOf(nextId);
            nextId++;
            // The first registration for a pager creates its map.
            if (!callbacks.containsKey(pagerId)) {
                callbacks.put(pagerId, new HashMap<>());
            }
            HashMap<String, b<Object, Boolean>> functions = callbacks.get(pagerId);
            if (functions != null) {
                functions.put(id, func);
            }
            return id;
        } else {
            h.a("func");
            throw null;
        }
    }

    /**
     * Calls a registered function; it is unregistered unless it returns true.
     */
    public final void invoke(String pagerId, String funcRef, Object event) {
        if (pagerId == null) {
            h.a("pagerId");
            throw null;
        }
        if (funcRef == null) {
            h.a("funcRef");
            throw null;
        }
        HashMap<String, b<Object, Boolean>> functions = callbacks.get(pagerId);
        if (functions != null) {
            b<Object, Boolean> func = functions.get(funcRef);
            // Only an explicit TRUE keeps the callback; false, null or an unknown id leads to
            // removal.
            if (!h.a(func != null ? func.a(event) : null, Boolean.TRUE)) {
                instance.unregister(pagerId, funcRef);
            }
        }
    }

    /**
     * Unregister the specific function by its id.
     */
    public final void unregister(String pagerId, String globalFunctionRef) {
        if (pagerId == null) {
            h.a("pagerId");
            throw null;
        } else if (globalFunctionRef != null) {
            // Unknown pagers or ids are ignored.
            HashMap<String, b<Object, Boolean>> map = callbacks.get(pagerId);
            if (map != null) {
                map.remove(globalFunctionRef);
            }
        } else {
            h.a("globalFunctionRef");
            throw null;
        }
    }

    /**
     * Remove all handlers for a pager.
     */
    public final void removePager(String pagerId) {
        if (pagerId != null) {
            // Drops every callback of the pager; the id counter is not reset.
            callbacks.remove(pagerId);
        } else {
            h.a("pagerId");
            throw null;
        }
    }
}
