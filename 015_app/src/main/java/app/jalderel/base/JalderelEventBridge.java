/*
 * Sends named business events to the native side and adds or removes native notify listeners, all
 * through the module that getModule finds in the current pager. Outgoing events are wrapped as an
 * event and data pair and sent on "jalderelToNativeNotify". A listener added by addNotify gets a
 * numeric id from the module's counter and a callback ref, and the module's callbacks map links
 * the ref to the id. With that link, getQueryParam can later send "removeNotify" with the same id
 * and unregister the callback. For any one listener, addNotify must run first, then getQueryParam
 * with the ref it returned.
 */
package app.jalderel.base;

import app.module.ByteWriter;
import app.module.StringModule;
import app.pager.ModuleRegistry;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.callback.CallbackRegistry;
import app.core.util.ViewBase;
import app.flex.style.Align;
import app.flex.style.FlexDirection;
import app.json.model.JsonObject;

public final class JalderelEventBridge extends ViewBase {
    /**
     * Shared instance used by pages such as NotifyPage; the class has no instance fields, so every
     * piece of listener state lives in the module.
     */
    public static final JalderelEventBridge instance = new JalderelEventBridge();

    public final void sendEvent(String eventName, JsonObject eventData) {
        // A null name or payload ends the call with an exception before anything is sent.
        if (eventName == null) {
            b.r.c.h.a("eventName");
            throw null;
        }
        if (eventData == null) {
            b.r.c.h.a("eventData");
            throw null;
        }
        // Only names starting with "JalderelBizEvent_" are sent; any other name is logged and
        // dropped without sending.
        if (!b.w.e.a(eventName, "JalderelBizEvent_", false, 2)) {
            NativeBridge2.INSTANCE.log("JalderelBizEvent", LogLevel.DEBUG, "命名不规范，不发送通知");
            return;
        }
        // Envelope sent to native: for eventName "JalderelBizEvent_gift" the payload becomes
        // {"event":"JalderelBizEvent_gift","data":{...}}, and the trailing false is passed as is
        // to send.
        JsonObject jsonObject = new JsonObject();
        jsonObject.values.put("event", eventName);
        jsonObject.values.put("data", eventData);
        getModule().send("jalderelToNativeNotify", jsonObject, false);
    }

    // Looks up the notify module of the current pager
    public final ByteWriter getModule() {
        // The result is cast to ByteWriter, so a module under that name with another type fails
        // with ClassCastException.
        return (ByteWriter) ((ModuleRegistry) FlexDirection.ViewManagerProvider.provide(Align.instance.current())).findModule("KRNotifyModule");
    }

    public final String addNotify(String eventName, boolean crossProcess, b.r.b.b_2<? super JsonObject, b.n> callback) {
        ByteWriter module = getModule();
        if (eventName == null) {
            b.r.c.h.a("eventName");
            throw null;
        }
        if (callback == null) {
            b.r.c.h.a("cb");
            throw null;
        }
        // The counter is bumped before it is read, so ids start one above its prior value: a
        // counter at 4 gives id "5".
        module.counter++;
        String valueOf = String.valueOf(module.counter);

        JsonObject jsonObject = new JsonObject();
        jsonObject.put("id", (Object) valueOf);
        jsonObject.values.put("eventName", eventName);
        jsonObject.values.put("crossProcess", crossProcess);

        // Registers the listener natively with the JSON {id, eventName, crossProcess} and the
        // callback; the ref read from the result is required, and a null ref ends in an exception.
        String str = StringModule.invokeNotify$default(module, true, "addNotify", jsonObject.toString(), callback, false, 16, null).ref;
        if (str == null) {
            b.r.c.h.a();
            throw null;
        }
        // Links the ref to the id so that the later removal can send the same id back.
        module.callbacks.put(str, valueOf);
        return str;
    }

    public final void getQueryParam(String eventName, String callbackRef) {
        ByteWriter module = getModule();
        if (eventName == null) {
            b.r.c.h.a("eventName");
            throw null;
        }
        if (callbackRef == null) {
            b.r.c.h.a("callbackRef");
            throw null;
        }
        // The mapping is removed here, so a second removal with the same ref finds nothing and
        // sends an empty id.
        String remove = module.callbacks.remove(callbackRef);
        JsonObject jsonObject = new JsonObject();
        jsonObject.values.put("id", remove == null ? "" : remove);
        jsonObject.values.put("eventName", eventName);
        // The removal request carries no callback, unlike the one in addNotify.
        StringModule.invokeNotify$default(module, false, "removeNotify", jsonObject.toString(), null, false, 24, null);
        CallbackRegistry callbackFactory = CallbackRegistry.instance;
        String str = module.notifyKey;
        // After the native removal, the callback is dropped from the shared registry under the
        // module's notifyKey.
        callbackFactory.unregister(str, callbackRef);
    }
}
