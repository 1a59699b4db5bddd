/*
 * Both methods fetch the notify module of the current pager at call time. addNotify increments the
 * module's callbackCounter to make a string id, sends addNotify with that id, the event name and
 * crossProcess, and records callbackId → id in the module's callbackIds. removeNotify takes the id
 * back out by callback id, sends removeNotify and unregisters the callback from CallbackRegistry
 * for the module's pager. The mapping lives in the module that was current at add time. A remove
 * done while another pager is current finds no id and sends an empty one.
 */
package app.jalderel.bridge2;

import app.cache.CallbackRegistry;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.NotifyModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds and removes native notifications through the KRNotifyModule of the current page.
 */
public final class NotifyBridge {
    public static final NotifyBridge instance = new NotifyBridge();

    public final String addNotify(String eventName, boolean crossProcess, Function1<? super JSONObject, Unit> callback) {
        NotifyModule notifyModule = getNotifyModule();
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (callback != null) {
            // The counter is incremented before use. For example, a counter of 4 becomes 5 and the
            // id is "5".
            notifyModule.callbackCounter++;
            String id = String.valueOf(notifyModule.callbackCounter);
            JSONObject notifyData = new JSONObject();
            notifyData.put("id", (Object) id);
            notifyData.values.put("eventName", eventName);
            notifyData.put("crossProcess", crossProcess);
            // Callers keep the callbackId returned by callNative, not the counter id, and must
            // hand it back to removeNotify.
            String callbackRef = notifyModule.callNative(true, "addNotify", notifyData.toString(), callback, false).callbackId;
            if (callbackRef == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            notifyModule.callbackIds.put(callbackRef, id);
            return callbackRef;
        } else {
            Intrinsics.checkNotNullParameter(null, "cb");
            throw null;
        }
    }

    public final NotifyModule getNotifyModule() {
        return (NotifyModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRNotifyModule");
    }

    public final void removeNotify(String eventName, String callbackRef) {
        String id;
        NotifyModule notifyModule = getNotifyModule();
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "eventName");
            throw null;
        } else if (callbackRef != null) {
            String removedId = notifyModule.callbackIds.remove(callbackRef);
            JSONObject paramMap = new JSONObject();
            if (removedId != null) {
                id = removedId;
            } else {
                // An unknown callback id still sends removeNotify, with an empty id, and still
                // unregisters the callback.
                id = "";
            }
            paramMap.values.put("id", id);
            paramMap.values.put("eventName", eventName);
            notifyModule.callNative(false, "removeNotify", paramMap.toString(), null, false);
            CallbackRegistry.INSTANCE.unregister(notifyModule.pagerId, callbackRef);
        } else {
            Intrinsics.checkNotNullParameter(null, "callbackRef");
            throw null;
        }
    }
}
