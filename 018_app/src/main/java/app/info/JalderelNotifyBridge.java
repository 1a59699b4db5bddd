package app.info;

import core.base.BaseModule;
import app.bridge.pager.PagerCallbacks;
import core.json.JsonObject;
import core.manager.ModuleFinder;
import core.manager.ModuleKey;
import core.module.NativeModule;
import core.module.NotifyModule;
import core.pager.PageBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Wrapper over the current pager's notify module that keeps refs matched to numeric callback ids.
 */
public final class JalderelNotifyBridge extends BaseModule {
    public static final JalderelNotifyBridge instance = new JalderelNotifyBridge();

    public final NotifyModule getNotifyModule() {
        PageBase pager = (PageBase) ModuleFinder.instance.getPager(ModuleKey.instance.getCurrentPagerId());
        // Lookup uses the current pager, so add and remove must run while the same pager is
        // current.
        return (NotifyModule) pager.getModule("KRNotifyModule");
    }

    public final String addNotify(String eventName, boolean crossProcess, Function1<? super JsonObject, Unit> cb) {
        NotifyModule notifyModule = this.getNotifyModule();
        // Ids come from a per-module counter and so are unique only within that module.
        ++notifyModule.callbackCounter;
        String cbId = String.valueOf(notifyModule.callbackCounter);
        JsonObject param = new JsonObject();
        param.put("id", (Object) cbId);
        param.map.put("eventName", eventName);
        param.put("crossProcess", crossProcess);
        String ref = NativeModule.call$default(notifyModule, true, "addNotify", param.toString(), cb, false, 16, null).callbackRef;
        if (ref == null) {
            throw new NullPointerException();
        }

        // The ref-to-id entry lets removeNotify find the id the native side registered.
        notifyModule.callbackIds.put(ref, cbId);
        return ref;
    }

    // Bit 4 of the mask means crossProcess was not given and defaults to false
    public static void sendNotify$default(JalderelNotifyBridge bridge, String eventName, JsonObject eventData, boolean crossProcess, int mask) {
        if ((mask & 4) != 0) {
            crossProcess = false;
        }
        bridge.getNotifyModule().sendNotify(eventName, eventData, crossProcess);
    }

    public final void removeNotify(String eventName, String callbackRef) {
        NotifyModule notifyModule = this.getNotifyModule();
        // An unknown ref still sends a remove request, using an empty id.
        String cbId = notifyModule.callbackIds.remove(callbackRef);
        JsonObject param = new JsonObject();
        param.map.put("id", cbId == null ? "" : cbId);
        param.map.put("eventName", eventName);
        NativeModule.call$default(notifyModule, false, "removeNotify", param.toString(), null, false, 24, null);
        // Also drops the pager's stored callback so it cannot be invoked after removal.
        PagerCallbacks.instance.removeFunction(notifyModule.pagerId, callbackRef);
    }
}
