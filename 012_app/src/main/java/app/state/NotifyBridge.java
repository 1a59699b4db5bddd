/*
 * Registers and removes native event listeners on the current pager's KRNotifyModule. addNotify
 * gives each registration a numeric id from the module's counter and sends it with the event name
 * to the native addNotify call. It then records the callbackRef-to-id pair in the module's refs.
 * removeNotify uses that map to send the same id back, then drops the callback from
 * CallbackRegistry.
 */
package app.state;

import app.bridge.storage.BridgeModule;
import app.bridge.storage.NotifyModule;
import app.callback2.CallbackRegistry;
import app.context.ContextHolder;
import app.context.ModuleRegistry;
import app.core.util2.ModuleBase;
import app.json.JsonObject;
import app.pager.PagerBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 消息通知桥接模块
 */
public final class NotifyBridge extends ModuleBase {

    /**
     * 单例
     */
    public static final NotifyBridge instance = new NotifyBridge();


    /**
     * z is sent as crossProcess and bVar is handed to callModule as the callback. The id is the
     * counter after incrementing, e.g. counter 4 gives id "5".
     */
    public final String addNotify(String str, boolean z, Function1<? super JsonObject, Unit> bVar) {
        NotifyModule notifyModule = this.getNotifyModule();
        if (str == null) {
            Intrinsics.throwParameterIsNullException("eventName");
            throw null;
        } else if (bVar == null) {
            Intrinsics.throwParameterIsNullException("cb");
            throw null;
        } else {
            notifyModule.counter++;
            String valueOf = String.valueOf(notifyModule.counter);
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("id", (Object) valueOf);
            jsonObject.map.put("eventName", str);
            jsonObject.map.put("crossProcess", z);
            String callbackRef = BridgeModule.callModule(notifyModule, true, "addNotify", jsonObject.toString(), bVar, false, 16, null).callbackRef;
            if (callbackRef != null) {
                // 记录回调引用与通知 id 的对应关系，供移除时使用
                notifyModule.refs.put(callbackRef, valueOf);
                return callbackRef;
            }
            // A null callbackRef throws NullPointerException instead of returning.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 获取当前页面的 KRNotifyModule
     */
    public final NotifyModule getNotifyModule() {
        return (NotifyModule) ((PagerBase) ModuleRegistry.instance.getPager(ContextHolder.instance.getCurrentPagerId())).getModule("KRNotifyModule");
    }

    public final void removeNotify(String str, String str2) {
        NotifyModule notifyModule = this.getNotifyModule();
        if (str == null) {
            Intrinsics.throwParameterIsNullException("eventName");
            throw null;
        } else if (str2 == null) {
            Intrinsics.throwParameterIsNullException("callbackRef");
            throw null;
        } else {
            // refs is read from the module of the pager that is current now, so the id is found
            // only if this is the module addNotify used. An unknown ref sends an empty id, yet the
            // callback is still unregistered.
            String remove = notifyModule.refs.remove(str2);
            JsonObject jsonObject = new JsonObject();
            if (remove == null) {
                remove = "";
            }
            jsonObject.map.put("id", remove);
            jsonObject.map.put("eventName", str);
            BridgeModule.callModule(notifyModule, false, "removeNotify", jsonObject.toString(), null, false, 24, null);
            CallbackRegistry.unregister(notifyModule.moduleName, str2);

        }
    }
}
