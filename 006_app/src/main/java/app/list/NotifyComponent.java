/*
 * Base page that listens for serverNotify events for its lifetime. onCreate registers a callback
 * through NotifyBridge and keeps the returned reference. Each non-null payload is forwarded to
 * onServerNotify, and onPageWillDestroy removes the listener with that same reference.
 */
package app.list;

import app.jalderel.bridge2.BasePager;
import app.jalderel.bridge2.NotifyBridge;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class NotifyComponent extends BasePager {
    /**
     * Holds the reference returned by addNotify, which removeNotify needs to find the listener.
     */
    public String eventCallbackRef;

    /**
     * Subclasses get only non-null payloads, because ServerNotifyCallback drops null ones.
     */
    public abstract void onServerNotify(JSONObject paramMap);

    final class ServerNotifyCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            JSONObject paramMap = (JSONObject) obj;
            if (paramMap != null) {
                NotifyComponent.this.onServerNotify(paramMap);
            }
            return Unit.INSTANCE;
        }

        ServerNotifyCallback() {
            super(1);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The reference is kept because onPageWillDestroy needs it to unregister the same listener.
        this.eventCallbackRef = NotifyBridge.instance.addNotify("serverNotify", false, new ServerNotifyCallback());
    }

    @Override
    public void onPageWillDestroy() {
        super.onPageWillDestroy();
        NotifyBridge notifyRegister = NotifyBridge.instance;
        String callbackRef = this.eventCallbackRef;
        if (callbackRef != null) {
            // onPageWillDestroy requires onCreate to have run first; otherwise eventCallbackRef is
            // null and this throws.
            notifyRegister.removeNotify("serverNotify", callbackRef);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventCallbackRef");
            throw null;
        }
    }
}
