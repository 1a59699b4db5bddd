/*
 * Process-wide holder for one info value, reached through Companion.getInstance. instance keeps a
 * SYNCHRONIZED-mode holder built from RoomInfoFactory, and getInstance returns the object it
 * supplies. info starts null and nothing in this class sets it, so readers must handle null.
 */
package app.state2;

import l.b.a.a.i.b.a.c;
import m.p.c.q;

public final class RoomInfo {

    public static final RoomInfoCompanion Companion = new RoomInfoCompanion((m.p.c.e) null);
    public static final m.c instance = l.b.a.a.a.i.a(m.e.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
    /**
     * Public and mutable; callers assign it and read it directly.
     */
    public c info;
    public static final class RoomInfoCompanion {
        public static final m.s.h[] $$delegatedProperties;

        public RoomInfoCompanion() {
        }

        public final RoomInfo getInstance() {
            m.c lazy = RoomInfo.instance;
            m.s.h property = $$delegatedProperties[0];
            return (RoomInfo) lazy.a();
        }

        public /* synthetic */ RoomInfoCompanion(m.p.c.e marker) {
        }

        static {
            m.s.h[] properties = new m.s.h[1];
            m.p.c.n property = new m.p.c.n(q.a(RoomInfoCompanion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            q.a.a(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }
    }

    public RoomInfo() {
    }

    public /* synthetic */ RoomInfo(m.p.c.e marker) {
    }

}
