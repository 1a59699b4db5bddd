package app.model;

import t.p.c.t_2;

/* 房间信息 */
public final class RoomInfo {
    /**
     * Never set in this class; it stays null until a caller assigns it.
     */
    public s.b.a.a.i.b.a.c info;

    public static final Companion companion = new Companion(null);

    /**
     * One shared RoomInfo, built by RoomInfoFactory on the first getInstance call.
     */
    public static final t.c lazyInstance = s.b.a.a.a.i.a(t.e.SYNCHRONIZED, RoomInfoFactory.INSTANCE);

    public RoomInfo() {
    }

    public RoomInfo(t.p.c.f marker) {
        this();
    }

    /* 伴生对象 */
    public static final class Companion {
        public static final t.s.h[] properties;

        static {
            t.s.h[] array = new t.s.h[1];
            t.p.c.q property = new t.p.c.q(t_2.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            t_2.a.a(property);
            array[0] = property;
            properties = array;
        }

        public Companion() {
        }

        public Companion(t.p.c.f marker) {
            this();
        }

        public final RoomInfo getInstance() {
            t.c lazy = RoomInfo.lazyInstance;
            t.s.h property = properties[0];
            return (RoomInfo) lazy.a();
        }
    }
}
