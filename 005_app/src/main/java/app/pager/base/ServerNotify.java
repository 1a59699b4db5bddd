/*
 * Registers, removes and posts notifications through the NotifyModule of whichever pager is
 * current. addNotify numbers each registration from module.callbackIndex and passes the id, event
 * name and cross-process flag with the callback to the native "addNotify" call. It then remembers
 * the returned callback reference against that id. removeNotify looks the id up, calls native
 * "removeNotify" and drops the callback from CallbackCenter. postEvent wraps data under "event"
 * and "data" and sends it as "jalderelToNativeNotify".
 */
package app.pager.base;

import app.core.base.BaseObject;
import app.core.callback.CallbackCenter;
import app.core.json.JsonObject;
import app.core.manager.PagerContext;
import app.core.manager.PagerManager;
import app.core.module.BaseModule;
import app.core.module.NotifyModule;
import app.core.pager.Pager;
import app.pager.util.AppLogger;
import app.pager.util.LogLevel;

public final class ServerNotify extends BaseObject {
    public static final ServerNotify instance = new ServerNotify();

    /**
     * Default-argument entry: when bit 0 of mask is set, crossProcess becomes false, so mask 1
     * with true still registers non-cross-process; the event name is always "serverNotify".
     */
    public static String addServerNotify$default(ServerNotify serverNotify, boolean crossProcess, o.r.b.b callback, int mask) {
        if ((mask & 1) != 0) {
            crossProcess = false;
        }
        if (callback == null) {
            o.r.c.h.a("cb");
            throw null;
        }
        return serverNotify.addNotify("serverNotify", crossProcess, callback);
    }

    public final String addNotify(String eventName, boolean crossProcess, o.r.b.b<? super JsonObject, o.n_2> callback) {
        NotifyModule module = getModule();
        if (eventName == null) {
            o.r.c.h.a("eventName");
            throw null;
        }
        if (callback == null) {
            o.r.c.h.a("cb");
            throw null;
        }
        // Example: if callbackIndex was 4, it becomes 5 and the id sent is "5".
        module.callbackIndex++;
        String id = String.valueOf(module.callbackIndex);
        JsonObject params = new JsonObject();
        params.put("id", (Object) id);
        params.map.put("eventName", eventName);
        params.put("crossProcess", crossProcess);
        String callbackRef = BaseModule.callNative(module, true, "addNotify", params.toString(), callback, false, 16, null).callbackRef;
        if (callbackRef == null) {
            o.r.c.h.a();
            throw null;
        }
        // The mapping lives on this module, so removal must run while the same pager is current to
        // find the id.
        module.callbackIds.put(callbackRef, id);
        return callbackRef;
    }

    /**
     * Looks up the pager for PagerContext's current id on each call, so add and remove can reach
     * different modules if the current pager changes.
     */
    public final NotifyModule getModule() {
        return (NotifyModule) ((Pager) PagerManager.instance.getPager(PagerContext.instance.currentPagerId())).acquireModule("KRNotifyModule");
    }

    /**
     * Same registration as addNotify, with the argument checks done first.
     */
    public final String subscribe(String eventName, boolean crossProcess, o.r.b.b<? super JsonObject, o.n_2> callback) {
        if (eventName == null) {
            o.r.c.h.a("eventName");
            throw null;
        }
        if (callback != null) {
            return addNotify(eventName, crossProcess, callback);
        }
        o.r.c.h.a("cb");
        throw null;
    }

    public final void removeCallback(String eventName, String callbackRef) {
        if (eventName == null) {
            o.r.c.h.a("eventName");
            throw null;
        }
        if (callbackRef != null) {
            removeNotify(eventName, callbackRef);
        } else {
            o.r.c.h.a("callbackRef");
            throw null;
        }
    }

    public final void postEvent(String eventName, JsonObject jsonObject) {
        if (eventName == null) {
            o.r.c.h.a("eventName");
            throw null;
        }
        if (jsonObject == null) {
            o.r.c.h.a("eventData");
            throw null;
        }
        // Only names starting with "JalderelBizEvent_" are sent; others are logged and dropped.
        if (!o.w.e.a(eventName, "JalderelBizEvent_", false, 2)) {
            AppLogger.instance.log("JalderelBizEvent", LogLevel.DEBUG, "命名不规范，不发送通知");
            return;
        }
        // Example: "JalderelBizEvent_Like" is wrapped and sent, while "LikeEvent" was already
        // dropped above.
        JsonObject event = new JsonObject();
        event.map.put("event", eventName);
        event.map.put("data", jsonObject);
        getModule().sendNotify("jalderelToNativeNotify", event, false);
    }

    public final void removeNotify(String eventName, String callbackRef) {
        NotifyModule module = getModule();
        if (eventName == null) {
            o.r.c.h.a("eventName");
            throw null;
        }
        if (callbackRef == null) {
            o.r.c.h.a("callbackRef");
            throw null;
        }
        String remove = module.callbackIds.remove(callbackRef);
        JsonObject params = new JsonObject();
        // An unknown callbackRef still sends removeNotify, with an empty id.
        if (remove == null) {
            remove = "";
        }
        params.map.put("id", remove);
        params.map.put("eventName", eventName);
        BaseModule.callNative(module, false, "removeNotify", params.toString(), null, false, 24, null);
        // The callback is dropped from CallbackCenter under the module's name after the native
        // call.
        CallbackCenter.instance.removeCallback(module.moduleName, callbackRef);
    }
}
