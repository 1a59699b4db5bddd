/*
 * Registers, removes and sends event notifications through the notify module found in the current
 * context's module registry. addNotify numbers each registration with the module's counter and
 * passes the id, event name, cross-process flag and callback to the bridge. It then records the
 * returned callback reference against that id. removeNotify uses that record to tell the bridge
 * which id to drop, then unregisters the reference from CallbackRegistry. The static
 * registerNotify always subscribes to serverNotify.
 */
package app.jalderel.list;

import app.bridge.storage.BridgeModule;
import app.bridge.storage.NotifyModule;
import app.callback2.CallbackRegistry;
import app.core.context.ContextHolder;
import app.core.context.ModuleRegistry;
import app.core.pager.PagerBase;
import app.core.util2.ModuleBase;
import app.json.JsonObject;

public final class NetworkType extends ModuleBase {

    public static final NetworkType instance = new NetworkType();

    /**
     * Bit 1 of defaults marks booleanValue as omitted and forces it to false. A call with true and
     * defaults 1 therefore registers with false.
     */
    public static String registerNotify(NetworkType networkType, boolean booleanValue, d.r.b.b callback, int defaults) {
        if ((defaults & 1) != 0) {
            booleanValue = false;
        }
        if (callback != null) {
            return networkType.addNotify("serverNotify", booleanValue, callback);
        }
        d.r.c.h.a("cb");
        throw null;
    }

    public final String addNotify(String eventName, boolean crossProcess, d.r.b.b<? super JsonObject, d.n> callback) {
        NotifyModule notifyModule = getNotifyModule();
        if (eventName == null) {
            d.r.c.h.a("eventName");
            throw null;
        } else if (callback != null) {
            // The counter is incremented before use and lives on the module, so registrations made
            // through the same module get distinct ids.
            notifyModule.idCounter++;
            String valueOf = String.valueOf(notifyModule.idCounter);
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("id", (Object) valueOf);
            jsonObject.map.put("eventName", eventName);
            jsonObject.put("crossProcess", crossProcess);
            // The bridge's return value is the callback reference handed back to the caller, and
            // it is the key later given to removeNotify.
            String bridgeRetString = BridgeModule.call$default(notifyModule, true, "addNotify", jsonObject.toString(), callback, false, 16, null).value;
            if (bridgeRetString != null) {
                // The map is keyed by callback reference rather than by id, because callers hold
                // only the reference.
                notifyModule.getCallbackIds().put(bridgeRetString, valueOf);
                return bridgeRetString;
            }
            d.r.c.h.a();
            throw null;
        } else {
            d.r.c.h.a("cb");
            throw null;
        }
    }

    public final NotifyModule getNotifyModule() {
        return (NotifyModule) ((PagerBase) ModuleRegistry.Companion.getRegistry(ContextHolder.Companion.getContext())).getModule("KRNotifyModule");
    }

    public final String registerNotify(String eventName, boolean crossProcess, d.r.b.b<? super JsonObject, d.n> callback) {
        if (eventName == null) {
            d.r.c.h.a("eventName");
            throw null;
        } else if (callback != null) {
            return addNotify(eventName, crossProcess, callback);
        } else {
            d.r.c.h.a("cb");
            throw null;
        }
    }

    public final void unregisterNotify(String eventName, String callbackRef) {
        if (eventName == null) {
            d.r.c.h.a("eventName");
            throw null;
        } else if (callbackRef != null) {
            removeNotify(eventName, callbackRef);
        } else {
            d.r.c.h.a("callbackRef");
            throw null;
        }
    }

    /**
     * Bit 4 of defaults forces crossProcess to false.
     */
    public static void sendNotify(NetworkType networkType, String eventName, JsonObject jsonObject, boolean crossProcess, int defaults) {
        if ((defaults & 4) != 0) {
            crossProcess = false;
        }
        if (eventName == null) {
            d.r.c.h.a("eventName");
            throw null;
        } else if (jsonObject != null) {
            networkType.getNotifyModule().send(eventName, jsonObject, crossProcess);
        } else {
            d.r.c.h.a("eventData");
            throw null;
        }
    }

    public final void removeNotify(String eventName, String callbackRef) {
        NotifyModule notifyModule = getNotifyModule();
        if (eventName == null) {
            d.r.c.h.a("eventName");
            throw null;
        } else if (callbackRef != null) {
            // The mapping is removed first. A second removal of the same reference finds no id and
            // sends an empty id to the bridge.
            String it = notifyModule.getCallbackIds().remove(callbackRef);
            JsonObject jsonObject = new JsonObject();
            if (it == null) {
                it = "";
            }
            jsonObject.map.put("id", it);
            jsonObject.map.put("eventName", eventName);
            BridgeModule.call$default(notifyModule, false, "removeNotify", jsonObject.toString(), null, false, 24, null);
            // The local callback is unregistered whether or not an id was found.
            CallbackRegistry.unregister(notifyModule.getRegistryKey(), callbackRef);
        } else {
            d.r.c.h.a("callbackRef");
            throw null;
        }
    }
}
