package app.base.bridge;

import app.kit.core.runtime.callback.registry.CallbackRegistry;
import app.kit.core.runtime.common.SingletonBase;
import app.kit.core.runtime.manager.bridge.ViewRegistry;
import app.kit.core.runtime.manager.pager.ViewHelper;
import app.kit.core.runtime.module.BridgeModule;
import app.kit.core.runtime.module.NotifyModule;
import app.kit.core.runtime.page.PageBase;
import app.kit.core.runtime.serialization.json.model.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotifyBridge extends SingletonBase {
    public static final NotifyBridge instance =
            new NotifyBridge();

    public final NotifyModule getNotifyModule() {
        return (NotifyModule)
                ((PageBase) ViewHelper.from(ViewRegistry.current())).getModule("KRNotifyModule");
    }


    /**
     * Each registration gets an id from the module's counter. The map from returned callback
     * reference to id lets removeNotify send the same id back.
     */
    public final String addNotify(String eventName, boolean crossProcess, Function1<? super JSONObject, Unit> cb) {
        NotifyModule notifyModule = getNotifyModule();

        notifyModule.counter++;
        String id = String.valueOf(notifyModule.counter);
        JSONObject params = new JSONObject();
        // Uses put instead of values.put; both store the id in this object.
        params.put("id", (Object) id);
        params.values.put("eventName", eventName);
        params.values.put("crossProcess", crossProcess);

        String result = BridgeModule.invoke$default(notifyModule, true, "addNotify",
                params.toString(), cb, false, 16, null).callbackRef;

        notifyModule.callbackIds.put(result, id);
        return result;
    }

    public final void removeNotify(String eventName, String callbackRef) {
        NotifyModule notifyModule = getNotifyModule();

        // An unknown callback reference sends an empty id, but the remove call and the callback
        // release still happen.
        String removed = notifyModule.callbackIds.remove(callbackRef);
        JSONObject params = new JSONObject();
        String id = removed;

        if (removed == null) {
            id = "";
        }

        params.values.put("id", id);
        params.values.put("eventName", eventName);


        BridgeModule.invoke$default(notifyModule, false, "removeNotify", params.toString(),
                null, false, 24, null);

        // Releases the callback so the registry no longer holds it after removal.
        CallbackRegistry.release(notifyModule.moduleId, callbackRef);
    }

}
