/*
 * Subscribes and unsubscribes callbacks on the "KRNotifyModule" of whichever pager PagerManager
 * reports as current at the moment of the call. addNotify gives each subscription the module's
 * next counter value as its id and records callback ref to id in the module's callbackIds.
 * removeNotify uses that mapping to tell native which id to drop.
 */
package app.base.bridge;

import app.cache.CallbackRegistry;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.NotifyModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotifyBridge {
    public static final NotifyBridge instance =
            new NotifyBridge();

    public final NotifyModule getNotifyModule() {
        return (NotifyModule)
                PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRNotifyModule");
    }


    public final String addNotify(String eventName, boolean crossProcess, Function1<? super JSONObject, Unit> cb) {
        NotifyModule notifyModule = getNotifyModule();

        // Ids come from the per-module counter; a counter at 4 becomes 5 and the id sent is "5".
        notifyModule.callbackCounter++;
        String id = String.valueOf(notifyModule.callbackCounter);
        JSONObject params = new JSONObject();
        params.put("id", (Object) id);
        params.values.put("eventName", eventName);
        params.values.put("crossProcess", crossProcess);

        String result = notifyModule.callNative(true, "addNotify",
                params.toString(), cb, false).callbackId;

        // The returned ref is the key that removeNotify needs; it maps back to the id sent above.
        notifyModule.callbackIds.put(result, id);
        return result;
    }

    public final void removeNotify(String eventName, String callbackRef) {
        NotifyModule notifyModule = getNotifyModule();

        String removed = notifyModule.callbackIds.remove(callbackRef);
        JSONObject params = new JSONObject();
        String id = removed;

        // A ref that is unknown, such as one removed twice, sends an empty id.
        if (removed == null) {
            id = "";
        }

        params.values.put("id", id);
        params.values.put("eventName", eventName);


        notifyModule.callNative(false, "removeNotify", params.toString(),
                null, false);

        // The callback is also unregistered locally for this pager, whatever id was sent.
        CallbackRegistry.INSTANCE.unregister(notifyModule.pagerId, callbackRef);
    }

}
