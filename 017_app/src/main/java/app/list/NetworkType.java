/*
 * Registers and removes native event listeners through the KRNotifyModule. addNotify takes a new
 * id from the module's counter and sends it, with the event name and crossProcess flag, to native
 * "addNotify" together with the callback. It records the returned callback reference against that
 * id. removeNotify looks the id up by that reference, tells native "removeNotify" and unregisters
 * the callback from the module's registry. Callers must keep the reference that addNotify returns
 * in order to remove the listener.
 */
package app.list;

import app.callback3.CallbackRegistry;
import app.flex.core.ViewNode;
import app.flex.manager.ViewLookup;
import app.flex.manager.context.AppContext;
import app.flex.pager.ViewManager;
import app.flex.util.ByteWriter;
import app.flex.util.FlexUtil;
import app.json.value.ParamMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkType extends ViewNode {

    public static final NetworkType INSTANCE = new NetworkType();

    public final String addNotify(String eventName, boolean crossProcess, Function1<? super ParamMap, Unit> cb) {
        ByteWriter notifyModule = getNotifyModule();
        if (eventName == null) {
            Intrinsics.throwParameterIsNullException("eventName");
            throw null;
        }
        if (cb == null) {
            Intrinsics.throwParameterIsNullException("cb");
            throw null;
        }
        // The counter is incremented before use, so each call on the same module gets the next
        // number as its id.
        notifyModule.counter = notifyModule.counter + 1;
        String id = String.valueOf(notifyModule.counter);
        ParamMap paramMap = new ParamMap();
        paramMap.put("id", (Object) id);
        paramMap.map.put("eventName", eventName);
        paramMap.put("crossProcess", crossProcess);
        String ref = FlexUtil.callNativeWithDefaults(notifyModule, true, "addNotify", paramMap.toString(), cb, false, 16, null).callbackRef;
        // The native call must return a callback reference; a null one throws instead of
        // registering a listener with no handle.
        if (ref == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        notifyModule.refIds.put(ref, id);
        return ref;
    }

    public final ByteWriter getNotifyModule() {
        return (ByteWriter) ((ViewManager) ViewLookup.INSTANCE.find(AppContext.current())).getModule("KRNotifyModule");
    }

    public final void removeNotify(String eventName, String callbackRef) {
        ByteWriter notifyModule = getNotifyModule();
        if (eventName == null) {
            Intrinsics.throwParameterIsNullException("eventName");
            throw null;
        }
        if (callbackRef == null) {
            Intrinsics.throwParameterIsNullException("callbackRef");
            throw null;
        }
        String id = notifyModule.refIds.remove(callbackRef);
        ParamMap paramMap = new ParamMap();
        // For a reference never registered or already removed, an empty id is still sent to native
        // and the registry is still asked to unregister it.
        if (id == null) {
            id = "";
        }
        paramMap.map.put("id", id);
        paramMap.map.put("eventName", eventName);
        FlexUtil.callNativeWithDefaults(notifyModule, false, "removeNotify", paramMap.toString(), null, false, 24, null);
        CallbackRegistry.unregister(notifyModule.registry, callbackRef);
    }
}
