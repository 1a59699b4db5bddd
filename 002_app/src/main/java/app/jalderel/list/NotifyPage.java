/*
 * Base page that subscribes to serverNotify events when created and unsubscribes when destroyed,
 * passing each non-null event payload to onNotify. onCreate stores the callback reference from
 * registration in eventCallbackRef. onCreate must therefore run before onDestroy, which throws
 * when that reference is null.
 */
package app.jalderel.list;

import app.json.JsonObject;

public abstract class NotifyPage extends BasePager2 {

    public String eventCallbackRef;

    public abstract void onNotify(JsonObject jsonObject);

    @Override
    public void onCreate() {
        super.onCreate();
        eventCallbackRef = NetworkType.registerNotify(NetworkType.instance, false, new ChangeOwner(), 1);
    }

    public final class ChangeOwner extends d.r.c.i implements d.r.b.b {

        @Override
        public final Object a(Object obj) {
            JsonObject jsonObject = (JsonObject) obj;
            if (jsonObject != null) {
                onNotify(jsonObject);
            }
            return d.n.a;
        }

        public ChangeOwner() {
            super(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String callbackRef = eventCallbackRef;
        if (callbackRef == null) {
            d.r.c.h.b("eventCallbackRef");
            throw null;
        }
        NetworkType.instance.removeNotify("serverNotify", callbackRef);
    }
}
