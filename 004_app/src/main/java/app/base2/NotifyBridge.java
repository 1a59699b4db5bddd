/*
 * Adds and removes native notification listeners through the page's KRNotifyModule, looked up
 * again on each call from the current pager context. addNotify numbers each subscription with the
 * module's counter, sends the id, event name and cross-process flag to the module, and records
 * which id belongs to the returned callback ref. removeNotify uses that ref to recover the id,
 * tells the module to drop it and unregisters the callback, so callers must keep the ref from
 * addNotify.
 */
package app.base2;

import app.callback.CallbackRegistry;
import app.json.JsonObject;
import app.manager.ModuleRegistry;
import app.manager.PagerManager;
import app.module.KRNotifyModule;
import app.module.ModuleBridge;
import app.page.PageBase;
import app.util.BaseBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyBridge extends BaseBridge {
    public static final NotifyBridge INSTANCE = new NotifyBridge();

    public final String addNotify(String eventName, boolean crossProcess, Function1<? super JsonObject, Unit> cb) {
        KRNotifyModule notifyModule = getNotifyModule();
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        Intrinsics.checkParameterIsNotNull(cb, "cb");
        // The counter lives on the module, so ids are numbered per module instance: the first
        // subscription gets "1", the next "2".
        notifyModule.callbackCounter++;
        String id = String.valueOf(notifyModule.callbackCounter);
        JsonObject params = new JsonObject();
        params.put("id", (Object) id);
        params.values.put("eventName", eventName);
        params.put("crossProcess", crossProcess);
        // The ref is the id of the callback record callModule returns; a null ref throws a
        // NullPointerException after the module call has already been made.
        String callbackRef = ModuleBridge.callModule$default(notifyModule, true, "addNotify", params.toString(), cb, false, 16, null).id;
        if (callbackRef != null) {
            notifyModule.callbackIds.put(callbackRef, id);
            return callbackRef;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final KRNotifyModule getNotifyModule() {
        return (KRNotifyModule) ((PageBase) ModuleRegistry.INSTANCE.getModule(PagerManager.INSTANCE.getContext())).getModule("KRNotifyModule");
    }

    public final void removeNotify(String eventName, String callbackRef) {
        KRNotifyModule notifyModule = getNotifyModule();
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        Intrinsics.checkParameterIsNotNull(callbackRef, "callbackRef");
        // An unknown or already removed ref yields null here and an empty id is sent, so a second
        // removal still reaches the module.
        String remove = notifyModule.callbackIds.remove(callbackRef);
        JsonObject jsonObject = new JsonObject();
        jsonObject.values.put("id", remove != null ? remove : "");
        jsonObject.values.put("eventName", eventName);
        ModuleBridge.callModule$default(notifyModule, false, "removeNotify", jsonObject.toString(), null, false, 24, null);
        CallbackRegistry.INSTANCE.removeCallback(notifyModule.moduleName, callbackRef);
    }
}
