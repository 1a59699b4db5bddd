/*
 * Holds a single RoomInfo reached through Companion.getInstance. The lazy holder asks for
 * SYNCHRONIZED mode and creates the object on first access with RoomInfoFactory. updateRoomInfo
 * requires a non-null object but only logs, storing nothing.
 */
package app.jalderel.list;

import app.core.util2.CoreUtilsKt;
import app.http.JalderelBridge;
import app.http.LogLevel;
import app.json.JsonObject;
import d.r.c.r;

public final class RoomInfo {

    public static final Companion Companion = new Companion(null);
    public static final d.c_2 instanceLazy = CoreUtilsKt.LazyWithMode(d.e.SYNCHRONIZED, RoomInfoFactory.INSTANCE);

    public RoomInfo() {
    }

    public final void updateRoomInfo(JsonObject jsonObject) {
        if (jsonObject != null) {
            JalderelBridge.INSTANCE.log("RoomInfo", LogLevel.DEBUG, "update room info");
        } else {
            d.r.c.h.a("data");
            throw null;
        }
    }

    /**
     * Marker constructor that RoomInfoFactory calls with null. The argument is ignored.
     */
    public RoomInfo(d.r.c.e marker) {
    }

    public static final class Companion {
        public static final d.u.h[] properties;

        static {
            d.r.c.n reference = new d.r.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            r.a.a(reference);
            properties = new d.u.h[]{reference};
        }

        public Companion() {
        }

        public Companion(d.r.c.e marker) {
            this();
        }

        public final RoomInfo getInstance() {
            d.c_2 lazy = RoomInfo.instanceLazy;
            d.u.h property = properties[0];
            return (RoomInfo) lazy.a();
        }
    }
}
