/*
 * Adds and removes host notify subscriptions and posts business events, always through the notify
 * module of the pager that is current when the call is made. addNotify gives each subscription a
 * fresh numeric id and records the ref-to-id mapping in the module. getQueryParam uses that
 * mapping to send removeNotify with the same id and then drops the callback.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.NotifyModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.pager.PagerBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.cache.CallbackRegistry;
import kotlin.text.StringsKt;


public final class JalderelEventBridge {
    public static final JalderelEventBridge instance = new JalderelEventBridge();

    public final String addNotify(String eventName, boolean crossProcess, Function1<? super JSONObject, Unit> callback) {
        NotifyModule module = getModule();
        if (eventName == null) {
            Intrinsics.throwNpe("eventName");
            throw null;
        }
        if (callback == null) {
            Intrinsics.throwNpe("cb");
            throw null;
        }
        // The id is the module's counter after the increment; a counter at 4 gives id "5".
        module.callbackCounter++;
        String notifyId = String.valueOf(module.callbackCounter);

        JSONObject params = new JSONObject();

        params.put("id", (Object) notifyId);
        params.values.put("eventName", eventName);
        params.put("crossProcess", crossProcess);

        String callbackRef = module.callNative(
                true, "addNotify",
                params.toString(), callback,
                false).callbackId;
        // The ref comes from the native call and becomes the key for later removal.
        if (callbackRef == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Stored so that removal can find the id the host knows this subscription by.
        module.callbackIds.put(callbackRef, notifyId);
        return callbackRef;
    }

    public final void getQueryParam(String eventName, String callbackRef) {
        NotifyModule module = getModule();
        if (eventName == null) {
            Intrinsics.throwNpe("eventName");
            throw null;
        }
        if (callbackRef == null) {
            Intrinsics.throwNpe("callbackRef");
            throw null;
        }
        // The entry is removed here, so a second call for the same ref finds no id and sends an
        // empty one.
        String notifyId = module.callbackIds.remove(callbackRef);
        JSONObject getQueryParamParam = new JSONObject();

        String id = notifyId == null ? "" : notifyId;

        getQueryParamParam.values.put("id", id);
        getQueryParamParam.values.put("eventName", eventName);
        module.callNative(
                false, "removeNotify",
                getQueryParamParam.toString(), null,
                false);
        // Also drops the callback kept for this ref on the module's pager.
        CallbackRegistry.INSTANCE.unregister(module.pagerId, callbackRef);
    }

    /**
     * Sends a business event to the host. Only names starting with "JalderelBizEvent_" are sent;
     * others are logged and dropped.
     */
    public final void postEvent(String eventName, JSONObject eventData) {
        // For example, "JalderelBizEvent_share" is sent, while "share" is only logged.
        if (!StringsKt.startsWith(eventName, "JalderelBizEvent_", false)) {
            NativeBridge2.INSTANCE.log("JalderelBizEvent", LogLevel.DEBUG, "命名不规范，不发送通知");
            return;
        }
        JSONObject event = new JSONObject();
        event.put("event", eventName);
        event.put("data", eventData);
        getModule().sendEvent("jalderelToNativeNotify", event, false);
    }

    /**
     * Uses whichever pager is current, so a call made while another page is current goes to that
     * page's module.
     */
    public final NotifyModule getModule() {
        PagerBase root = PagerManager.getPager(PagerManager.getCurrentPagerId());

        return (NotifyModule) root.getModule("KRNotifyModule");
    }
}
