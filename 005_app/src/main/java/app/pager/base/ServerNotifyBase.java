/*
 * Base pager that subscribes to "serverNotify" in onCreate and hands every non-null payload to the
 * subclass's onServerNotify. onDestroy then unsubscribes with the stored callbackRef.
 */
package app.pager.base;

import app.core.json.JsonObject;

public abstract class ServerNotifyBase extends BasePager {
    public String callbackRef;

    public abstract void onServerNotify(JsonObject data);

    public class ChangeOwner extends o.r.c.i implements o.r.b.b<JsonObject, o.n_2> {
        ChangeOwner() {
            super(1);
        }

        @Override // o.r.b.b
        public o.n_2 a(JsonObject jsonObject) {
            if (jsonObject != null) {
                ServerNotifyBase.this.onServerNotify(jsonObject);
            }
            return o.n_2.a;
        }
    }

    @Override // app.pager.base.BasePager
    public void onCreate() {
        super.onCreate();
        // Mask 1 makes the registration non-cross-process.
        this.callbackRef = ServerNotify.addServerNotify$default(ServerNotify.instance, false, new ChangeOwner(), 1);
    }

    @Override // app.pager.base.BasePager
    public void onDestroy() {
        super.onDestroy();
        ServerNotify serverNotify = ServerNotify.instance;
        String str = this.callbackRef;
        // onDestroy relies on onCreate having stored callbackRef; without it, the method ends in
        // an exception after super.onDestroy has run.
        if (str != null) {
            serverNotify.removeNotify("serverNotify", str);
        } else {
            o.r.c.h.b("eventCallbackRef");
            throw null;
        }
    }
}
