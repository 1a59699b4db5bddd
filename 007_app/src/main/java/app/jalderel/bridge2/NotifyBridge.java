package app.jalderel.bridge2;

import app.callback3.CallbackRegistry;
import app.flex.base.SingletonBase;
import app.flex.page.ViewManager;
import app.flex.runtime.CoreRuntime;
import app.flex.runtime.PagerRegistry;
import app.flex.util.BridgeModule;
import app.flex.util.NotifyModule;
import app.json.value.ParamMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds and removes native notifications through the KRNotifyModule found on the root view.
 */
public final class NotifyBridge extends SingletonBase {
    public static final NotifyBridge instance = new NotifyBridge();

    /**
     * Each registration gets a fresh numeric id. The returned ref is mapped to that id so
     * removeNotify can send it back.
     */
    public final String addNotify(String eventName, boolean crossProcess, Function1<? super ParamMap, Unit> callback) {
        NotifyModule notifyModule = getNotifyModule();
        if (eventName == null) {
            Intrinsics.throwParameterIsNullException("eventName");
            throw null;
        } else if (callback != null) {
            // The counter is incremented before use, so consecutive calls never reuse an id on the
            // same module.
            notifyModule.counter++;
            String id = String.valueOf(notifyModule.counter);
            ParamMap notifyData = new ParamMap();
            notifyData.put("id", (Object) id);
            notifyData.values.put("eventName", eventName);
            notifyData.put("crossProcess", crossProcess);
            String callbackRef = BridgeModule.callBridgeWithDefaults((BridgeModule) notifyModule, true, "addNotify", notifyData.toString(), (Function1) callback, false, 16, (Object) null).value;
            // Throws when the bridge returns no ref, before any mapping is recorded.
            if (callbackRef == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            notifyModule.idByCallbackRef.put(callbackRef, id);
            return callbackRef;
        } else {
            Intrinsics.throwParameterIsNullException("cb");
            throw null;
        }
    }

    public final NotifyModule getNotifyModule() {
        Object viewLookup = PagerRegistry.ViewLookup.lookup(CoreRuntime.INSTANCE.getRootView());
        return (NotifyModule) ((ViewManager) viewLookup).getViewByName("KRNotifyModule");
    }

    /**
     * Drops the id mapping, asks native to remove the notification, then drops the stored
     * callback. An unknown ref is still sent, with an empty id.
     */
    public final void removeNotify(String eventName, String callbackRef) {
        String id;
        NotifyModule notifyModule = getNotifyModule();
        if (eventName == null) {
            Intrinsics.throwParameterIsNullException("eventName");
            throw null;
        } else if (callbackRef != null) {
            String removedId = notifyModule.idByCallbackRef.remove(callbackRef);
            ParamMap paramMap = new ParamMap();
            if (removedId != null) {
                id = removedId;
            } else {
                id = "";
            }
            paramMap.values.put("id", id);
            paramMap.values.put("eventName", eventName);
            BridgeModule.callBridgeWithDefaults((BridgeModule) notifyModule, false, "removeNotify", paramMap.toString(), (Function1) null, false, 24, (Object) null);
            CallbackRegistry.INSTANCE.removeCallback(notifyModule.moduleName, callbackRef);
        } else {
            Intrinsics.throwParameterIsNullException("callbackRef");
            throw null;
        }
    }
}
