/*
 * Abstract page that adds a serverNotify subscription on top of BasePager and passes each non-null
 * payload to onServerNotify. The subscription is made after the base setup in created and removed
 * after the base cleanup in pageWillDestroy. pageWillDestroy throws if created never stored
 * serverNotifyRef.
 */
package app.state;

import app.json.JsonObject;

public abstract class NotifyPager extends BasePager {
    public String serverNotifyRef;

    private final class ServerNotifyListener extends d.p.c.i implements d.p.b.b {
        @Override
        public Object a(Object obj) {
            JsonObject jsonObject = (JsonObject) obj;
            if (jsonObject != null) {
                NotifyPager.this.onServerNotify(jsonObject);
            }
            return d.m.a;
        }

        public ServerNotifyListener() {
            super(1);
        }
    }

    /**
     * Implemented by subclasses; it receives only non-null payloads.
     */
    public abstract void onServerNotify(JsonObject jsonObject);

    @Override
    public void created() {
        super.created();
        this.serverNotifyRef = NotifyBridge.instance.addNotify("serverNotify", false, new ServerNotifyListener());
    }

    @Override
    public void pageWillDestroy() {
        super.pageWillDestroy();
        NotifyBridge notifyBridge = NotifyBridge.instance;
        String ref = this.serverNotifyRef;
        if (ref != null) {
            notifyBridge.removeNotify("serverNotify", ref);
        } else {
            d.p.c.h.b("eventCallbackRef");
            throw null;
        }
    }
}
