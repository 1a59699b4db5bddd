/*
 * Process-wide registry of pager callbacks, grouped by pager id and keyed by generated string ids.
 * registerFunction stores a callback and returns its id, invokeFunction runs it by pager id and id
 * and may unregister it, removeFunction drops one entry and removePager drops a pager's whole
 * group. All state sits in static fields shared by every caller.
 */
package app.bridge.pager;

import b.p.b.b_2;
import b.p.c.h;

import java.util.HashMap;

public final class PagerCallbacks {
    public static final PagerCallbacks INSTANCE = new PagerCallbacks();
    public static final HashMap<String, HashMap<String, b_2<Object, Boolean>>> pagerFunctions = new HashMap<>();
    /**
     * One counter for every pager: the first registration anywhere returns "0", the next "1", even
     * under a different pager id.
     */
    public static int idCounter;

    public final String registerFunction(String str, b_2<Object, Boolean> func) {
        if (str == null) {
            h.a("pagerId");
            throw null;
        } else if (func != null) {
            String valueOf = String.valueOf(idCounter++);
            HashMap<String, HashMap<String, b_2<Object, Boolean>>> hashMap = pagerFunctions;
            // The inner map is created on the first registration for a pager and kept even after
            // its callbacks are removed; only removePager deletes it.
            if (!hashMap.containsKey(str)) {
                hashMap.put(str, new HashMap<>());
            }
            HashMap<String, b_2<Object, Boolean>> hashMap2 = pagerFunctions.get(str);
            if (hashMap2 != null) {
                h.a(hashMap2, "it");
                hashMap2.put(valueOf, func);
            }
            return valueOf;
        } else {
            h.a("func");
            throw null;
        }
    }

    // A callback that does not return true is unregistered after the call.
    public final void invokeFunction(String str, String str2, Object obj) {
        if (str == null) {
            h.a("pagerId");
            throw null;
        } else if (str2 != null) {
            HashMap<String, b_2<Object, Boolean>> hashMap = pagerFunctions.get(str);
            // An unknown pager id means nothing is called and nothing is removed.
            if (hashMap != null) {
                b_2<Object, Boolean> func = hashMap.get(str2);
                if (!h.a(func != null ? (Boolean) func.a(obj) : null, Boolean.valueOf(true))) {
                    INSTANCE.removeFunction(str, str2);
                }
            }
        } else {
            h.a("funcRef");
            throw null;
        }
    }

    public final void removeFunction(String str, String str2) {
        if (str == null) {
            h.a("pagerId");
            throw null;
        } else if (str2 != null) {
            HashMap<String, b_2<Object, Boolean>> hashMap = pagerFunctions.get(str);
            if (hashMap != null) {
                // Removing an id that is absent changes nothing.
                hashMap.remove(str2);
            }
        } else {
            h.a("globalFunctionRef");
            throw null;
        }
    }

    public final void removePager(String str) {
        if (str != null) {
            pagerFunctions.remove(str);
        } else {
            h.a("pagerId");
            throw null;
        }
    }
}
