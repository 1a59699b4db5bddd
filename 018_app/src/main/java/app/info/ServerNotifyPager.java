package app.info;

import core.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Page that also listens for "serverNotify" between onCreate and onDestroy.
 */
public abstract class ServerNotifyPager extends BasePager {
    public String eventCallbackRef;

    @Override
    public void onCreate() {
        // Base setup runs first so the base listeners are in place before this one.
        super.onCreate();
        this.eventCallbackRef = JalderelNotifyBridge.instance.addNotify("serverNotify", false, new Function1() {
            @Override
            public Object invoke(Object o) {
                JsonObject it = (JsonObject) o;
                if (it != null) {
                    ServerNotifyPager.this.onServerNotify(it);
                }

                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before this page's own listener is removed.
        super.onDestroy();
        JalderelNotifyBridge notify = JalderelNotifyBridge.instance;
        String callbackRef = this.eventCallbackRef;
        notify.removeNotify("serverNotify", callbackRef);
    }

    public abstract void onServerNotify(JsonObject data);
}
