/*
 * Lazily created singleton holding the latest room info JSON. GlobalNotifyHandler replaces info as
 * a whole on each updateRoomInfo event; until then info is null, so readers must handle null.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.json.JsonObject;
import d.p.c.r;

public final class RoomInfo {
    public static final Companion companion = new Companion((d.p.c.e) null);
    public static final d.c_2 lazyInstance = CoreUtilsKt.lazyWithMode(d.e.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
    public JsonObject info;

    public static final class Companion {
        public static final d.s.h[] properties;

        static {
            d.s.h[] hVarArr = new d.s.h[1];
            d.p.c.n nVar = new d.p.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            r.a.a(nVar);
            hVarArr[0] = nVar;
            properties = hVarArr;
        }

        public Companion(d.p.c.e eVar) {
        }

        public Companion() {
        }

        /**
         * Every call returns the same instance, which the lazy holder builds once in synchronized
         * mode.
         */
        public final RoomInfo getInstance() {
            d.c_2 lazyInstance = RoomInfo.lazyInstance;
            d.s.h property = properties[0];
            return (RoomInfo) lazyInstance.a();
        }
    }

    public RoomInfo(d.p.c.e eVar) {
    }

    public RoomInfo() {
    }
}
