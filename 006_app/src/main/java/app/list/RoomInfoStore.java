/*
 * Shared room-info holder reached through getInstance, which casts what the static info holder,
 * built with RoomInfoInitializer, yields. It keeps no fields: updateRoomInfo throws on null and
 * otherwise writes a fixed debug line without the data.
 */
package app.list;

import app.jalderel.bridge.JalderelNativeBridge;
import app.jalderel.bridge.LogLevel;
import d.b.a.a.a.i;
import app.json.value.c;
import e.p.c.r;

public final class RoomInfoStore {
    public static final Companion lazyInstance = new Companion(null);

    public static final e.c info = i.a(e.e_2.SYNCHRONIZED, RoomInfoInitializer.INSTANCE);

    public static final class Companion {
        public static final e.s.h[] $$delegatedProperties;

        static {
            e.s.h[] properties = new e.s.h[1];
            e.p.c.o reference = new e.p.c.o(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            r.a.a(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        public final RoomInfoStore getInstance() {
            e.c lazy = RoomInfoStore.info;
            e.s.h property = $$delegatedProperties[0];
            return (RoomInfoStore) lazy.a();
        }

        public Companion(e.p.c.e_2 marker) {
            this();
        }
    }

    /**
     * Callers may pass any non-null object; its content is neither read nor logged.
     */
    public final void updateRoomInfo(c paramMap) {
        if (paramMap != null) {
            JalderelNativeBridge.Companion.log("RoomInfo", LogLevel.DEBUG, "update room info");
            return;
        }
        e.p.c.h.a("data");
        throw null;
    }

    public RoomInfoStore() {
    }

    /**
     * The marker argument is ignored; this overload only delegates to the no-argument constructor.
     */
    public RoomInfoStore(e.p.c.e_2 marker) {
        this();
    }
}
