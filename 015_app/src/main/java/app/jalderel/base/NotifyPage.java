/*
 * Base page that listens for native "serverNotify" events from creation until it is about to be
 * destroyed, and hands each payload to the subclass's onServerNotify. The ref returned when the
 * listener is added is kept in eventCallbackRef and later used to remove it.
 */
package app.jalderel.base;

import app.json.model.JsonObject;

public abstract class NotifyPage extends BasePager {
    /**
     * Set in onCreate; onPageWillDestroy needs it to be non-null.
     */
    public String eventCallbackRef;

    public abstract void onServerNotify(JsonObject data);

    @Override
    public void onCreate() {
        super.onCreate();
        // Forwards each "serverNotify" payload to onServerNotify
        final class ServerNotifyCallback extends b.r.c.i implements b.r.b.b_2 {
            @Override
            public Object a(Object o) {
                JsonObject jsonObject = (JsonObject) o;
                // Null payloads are skipped rather than passed on.
                if (jsonObject != null) {
                    NotifyPage.this.onServerNotify(jsonObject);
                }
                return b.n.a;
            }

            public ServerNotifyCallback() {
                super(1);
            }
        }
        this.eventCallbackRef = JalderelEventBridge.instance.addNotify("serverNotify", false, new ServerNotifyCallback());
    }

    @Override
    public void onPageWillDestroy() {
        super.onPageWillDestroy();
        JalderelEventBridge bridge = JalderelEventBridge.instance;
        String str = this.eventCallbackRef;
        // If onCreate never stored a ref, teardown ends in an exception instead of removing the
        // listener.
        if (str == null) {
            b.r.c.h.b("eventCallbackRef");
            throw null;
        }
        // Removes the native listener and unregisters its callback.
        bridge.getQueryParam("serverNotify", str);
    }
}
