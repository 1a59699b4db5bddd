/*
 * Base pager that listens for serverNotify events for its lifetime: onCreate registers through
 * NotifyBridge and stores the ref, onDestroy removes it, and subclasses handle payloads in
 * onServerNotify.
 */
package app.state;

import app.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 监听 serverNotify 事件的页面基类
 */
public abstract class NotifyPager extends BasePager {
    /**
     * Null until onCreate registers the listener.
     */
    public String serverNotifyRef;

    @Override
    public void onCreate() {
        super.onCreate();
        class ChangeOwner extends Lambda implements Function1 {
            public ChangeOwner() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                JsonObject jsonObject = (JsonObject) obj;
                // Null payloads are dropped rather than passed to onServerNotify.
                if (jsonObject != null) {
                    NotifyPager.this.onServerNotify(jsonObject);
                }
                return Unit.INSTANCE;
            }
        }
        this.serverNotifyRef = NotifyBridge.instance.addNotify("serverNotify", false, new ChangeOwner());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotifyBridge notifyBridge = NotifyBridge.instance;
        // onDestroy without a prior onCreate throws UninitializedPropertyAccessException.
        String str = this.serverNotifyRef;
        if (str != null) {
            notifyBridge.removeNotify("serverNotify", str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventCallbackRef");
            throw null;
        }
    }

    public abstract void onServerNotify(JsonObject jsonObject);
}
