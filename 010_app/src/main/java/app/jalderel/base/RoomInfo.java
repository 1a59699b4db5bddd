/*
 * Holds one lazily created RoomInfo with a public data field. Companion.getInstance returns the
 * value of lazyInstance, built by RoomInfoFactory, so callers share one object. The properties
 * array only records the instance property and does not affect the result.
 */
package app.jalderel.base;

import b.p.c.n;
import b.p.c.q;

public final class RoomInfo {

    public static final Companion Companion = new Companion(null);
    public static final b.c lazyInstance = a.b.a.a.a.i.a(b.e.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
    /**
     * Nothing in this class sets the field; it stays null until a caller assigns it.
     */
    public a.b.a.a.h.b.a.c data;

    public RoomInfo() {
    }

    public RoomInfo(b.p.c.e marker) {
    }

    public static final class Companion {
        public static final b.s.h[] properties;

        static {
            b.s.h[] hs = new b.s.h[1];
            n property = new n(q.a(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            q.a.a(property);
            hs[0] = property;
            properties = hs;
        }

        public Companion() {
        }

        public final RoomInfo getInstance() {
            b.c lazy = RoomInfo.lazyInstance;
            b.s.h property = properties[0];
            return (RoomInfo) lazy.a();
        }

        public Companion(b.p.c.e marker) {
        }
    }

}
