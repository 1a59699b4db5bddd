package app.jalderel.base;

import app.callback.CallbackRegistry;
import app.core.util.ModuleAccessor;
import app.flex.style.Align;
import app.flex.style.FlexDirection;
import app.json.model.JsonObject;
import app.jalderel.module.KRNotifyModule;
import app.jalderel.module.NotifyCalls;
import app.jalderel.page.ModuleRegistry;

import b.r.c.h;

public final class JalderelEventBridge extends ModuleAccessor {
    public static final JalderelEventBridge instance = new JalderelEventBridge();

    /**
     * Each subscription gets a per-module sequential id. The returned callback reference maps back
     * to that id, so getQueryParam can remove the subscription later.
     */
    public final String addNotify(String eventName, boolean crossProcess, b.r.b.b_2<? super JsonObject, b.n> callback) {
        KRNotifyModule module = getModule();
        if (eventName == null) {
            h.a("eventName");
            throw null;
        }
        if (callback == null) {
            h.a("cb");
            throw null;
        }
        module.callbackCounter++;
        String notifyId = String.valueOf(module.callbackCounter);

        JsonObject params = new JsonObject();

        params.put("id", (Object) notifyId);
        params.values.put("eventName", eventName);
        params.put("crossProcess", crossProcess);

        String callbackRef = NotifyCalls.callModule(module,
                true, "addNotify",
                params.toString(), callback,
                false, 16, null).callbackId;
        if (callbackRef == null) {
            h.a();
            throw null;
        }
        // Without this mapping, removal would send an empty id.
        module.callbackIds.put(callbackRef, notifyId);
        return callbackRef;
    }

    /**
     * Despite its name, this unsubscribes: it sends removeNotify and unregisters the callback. An
     * unknown reference is still sent, with an empty id.
     */
    public final void getQueryParam(String eventName, String callbackRef) {
        KRNotifyModule module = getModule();
        if (eventName == null) {
            h.a("eventName");
            throw null;
        }
        if (callbackRef == null) {
            h.a("callbackRef");
            throw null;
        }
        // remove makes a second call for the same reference send an empty id.
        String notifyId = module.callbackIds.remove(callbackRef);
        JsonObject getQueryParamParam = new JsonObject();

        String id = notifyId == null ? "" : notifyId;

        getQueryParamParam.values.put("id", id);
        getQueryParamParam.values.put("eventName", eventName);
        NotifyCalls.callModule(module,
                false, "removeNotify",
                getQueryParamParam.toString(), null,
                false, 24, null);
        CallbackRegistry.instance.unregister(module.moduleName, callbackRef);
    }

    public final KRNotifyModule getModule() {
        ModuleRegistry root = (ModuleRegistry) FlexDirection.viewManagerProvider
                .getManager(Align.nativeBridge2.getRoot());

        KRNotifyModule module = (KRNotifyModule) root.getModule("KRNotifyModule");
        return module;
    }
}
