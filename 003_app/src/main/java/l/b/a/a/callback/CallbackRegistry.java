/*
 * Keeps callbacks in groups keyed by a pager id and addresses each one by an id string it hands
 * out, so callers can register a function, fire it later with data, and remove it or its whole
 * group. register takes ids from one shared counter. invoke runs the function and keeps it only
 * when it returns true; any other result removes it through unregister. All state is static and
 * shared by every caller of the single instance.
 */
package l.b.a.a.callback;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRegistry {
    public static final CallbackRegistry instance = new CallbackRegistry();
    /**
     * Ids come from this one counter across all pager groups, so they never repeat between groups:
     * the first two registrations get "0" and "1" even under different pager ids.
     */
    public static int nextId = 0;
    /**
     * Maps a pager id to a map from callback id to its function.
     */
    public static final HashMap<String, HashMap<String, Function1<Object, Boolean>>> callbacks = new HashMap<>();

    /**
     * Returns the new callback id. The inner map for a pager id is created on its first
     * registration. A null argument throws through Kotlin's parameter null check.
     */
    public final String register(String pagerId, Function1<Object, Boolean> func) {
        RuntimeException th;
        if (pagerId == null) {
            Intrinsics.throwParameterIsNullException("pagerId");
            th = null;
        } else {
            if (func != null) {
                String id = String.valueOf(nextId);
                nextId++;
                if (!callbacks.containsKey(pagerId)) {
                    callbacks.put(pagerId, new HashMap());
                }
                HashMap hashMap = callbacks.get(pagerId);
                if (hashMap != null) {
                    Intrinsics.checkExpressionValueIsNotNull((Object) hashMap, "it");
                    hashMap.put(id, func);
                }
                return id;
            }
            Intrinsics.throwParameterIsNullException("func");
            th = null;
        }
        throw th;
    }

    public final void unregister(String pagerId, String globalFunctionRef) {
        if (pagerId == null) {
            Intrinsics.throwParameterIsNullException("pagerId");
            throw null;
        }
        if (globalFunctionRef == null) {
            Intrinsics.throwParameterIsNullException("globalFunctionRef");
            throw null;
        }
        // An unknown pager id or callback id leaves everything unchanged.
        HashMap<String, Function1<Object, Boolean>> hashMap = callbacks.get(pagerId);
        if (hashMap != null) {
            hashMap.remove(globalFunctionRef);
        }
    }

    /**
     * Drops the whole group, so later invoke calls for this pager id do nothing.
     */
    public final void clear(String pagerId) {
        RuntimeException th;
        if (pagerId == null) {
            Intrinsics.throwParameterIsNullException("pagerId");
            th = null;
        } else {
            callbacks.remove(pagerId);
            return;
        }
        throw th;
    }

    /**
     * An unknown pager id does nothing. A missing callback id yields null, so unregister runs and
     * removes nothing.
     */
    public final void invoke(String pagerId, String funcRef, Object data) {
        if (pagerId == null) {
            Intrinsics.throwParameterIsNullException("pagerId");
            throw null;
        } else if (funcRef != null) {
            HashMap hashMap = callbacks.get(pagerId);
            if (hashMap != null) {
                Function1 func = (Function1) hashMap.get(funcRef);
                // Only a result equal to Boolean true keeps the callback. A function that returns
                // false or null runs once and is then removed.
                if (!Intrinsics.areEqual(func != null ? func.invoke(data) : null, (Object) true)) {
                    instance.unregister(pagerId, funcRef);
                }
            }
        } else {
            Intrinsics.throwParameterIsNullException("funcRef");
            throw null;
        }
    }
}
