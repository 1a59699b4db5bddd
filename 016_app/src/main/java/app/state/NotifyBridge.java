/*
 * Singleton front for the notify module of the current context, which subscribes and unsubscribes
 * named events over the native bridge. addNotify takes a new id from the module's counter and
 * sends addNotify with the id, event name and cross-process flag. It then maps the callback
 * reference returned by the call to that id. removeNotify takes that id out of the map, sends
 * removeNotify, and unregisters the callback from CallbackRegistry.
 */
package app.state;

import app.bridge.storage.BridgeModule;
import app.bridge.storage.NotifyModule;
import app.callback2.CallbackRegistry;
import app.core.util2.ModuleBase;
import app.json.JsonObject;
import app.jalderel.module.ContextHolder;
import app.jalderel.module.ModuleRegistry;
import app.jalderel.page.PagerBase;

public final class NotifyBridge extends ModuleBase {
    public static final NotifyBridge instance = new NotifyBridge();

    public final NotifyModule getNotifyModule() {
        return (NotifyModule) ((PagerBase) ModuleRegistry.companion.getRegistry(ContextHolder.instance.getCurrent())).getModule("KRNotifyModule");
    }

    public final String addNotify(String str, boolean z, d.p.b.b<? super JsonObject, d.m> bVar) {
        NotifyModule notifyModule = getNotifyModule();
        if (str == null) {
            d.p.c.h.a("eventName");
            throw null;
        } else if (bVar != null) {
            // Example: a counter at 4 becomes 5 and the id is "5"; ids count per module, not per
            // event.
            notifyModule.counter++;
            String valueOf = String.valueOf(notifyModule.counter);
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("id", (Object) valueOf);
            jsonObject.values.put("eventName", str);
            jsonObject.values.put("crossProcess", z);
            String str2 = BridgeModule.call$default(notifyModule, true, "addNotify", jsonObject.toString(), bVar, false, 16, (Object) null).ref;
            // A null reference from the call ends in a throw and nothing is stored.
            if (str2 != null) {
                notifyModule.callbacks.put(str2, valueOf);
                return str2;
            }
            d.p.c.h.a();
            throw null;
        } else {
            d.p.c.h.a("cb");
            throw null;
        }
    }

    public final void removeNotify(String str, String str2) {
        NotifyModule notifyModule = getNotifyModule();
        if (str == null) {
            d.p.c.h.a("eventName");
            throw null;
        } else if (str2 != null) {
            String remove = notifyModule.callbacks.remove(str2);
            JsonObject jsonObject = new JsonObject();
            // An unknown reference still sends removeNotify, with an empty id.
            if (remove == null) {
                remove = "";
            }
            jsonObject.values.put("id", remove);
            jsonObject.values.put("eventName", str);
            BridgeModule.call$default(notifyModule, false, "removeNotify", jsonObject.toString(), (d.p.b.b) null, false, 24, (Object) null);
            CallbackRegistry.INSTANCE.unregister(notifyModule.moduleName, str2);
        } else {
            d.p.c.h.a("callbackRef");
            throw null;
        }
    }
}
