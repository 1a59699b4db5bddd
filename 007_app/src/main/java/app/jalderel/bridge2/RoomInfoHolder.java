package app.jalderel.bridge2;

import app.flex.base.Bools;
import app.json.value.ParamMap;

import e.p.c.n;
import e.p.c.q;

/**
 * RoomInfo 的单例持有者。
 *
 * 数据以 ParamMap 形式保存，本类不做解析。
 */
public final class RoomInfoHolder {

    public static final Companion companion = new Companion(null);
    /**
     * The single holder is created on first access by RoomInfoFactory, in SYNCHRONIZED mode, so
     * concurrent first calls still share one holder.
     */
    public static final e.c instance = Bools.lazy(e.e_2.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
    /**
     * Stays null until another class assigns it; this class never parses or fills it.
     */
    public ParamMap roomInfo;

    public RoomInfoHolder() {
    }

    public RoomInfoHolder(e.p.c.e_2 marker) {
    }

    public static final class Companion {
        public static final e.s.h[] properties;

        static {
            e.s.h[] array = new e.s.h[1];
            n property = new n(q.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            q.a.a(property);
            array[0] = property;
            properties = array;
        }

        public Companion(e.p.c.e_2 marker) {
        }

        public Companion() {
        }

        /**
         * Every call returns the same holder; properties[0] is read but plays no part in the
         * lookup.
         */
        public final RoomInfoHolder getInstance() {
            e.c lazy = RoomInfoHolder.instance;
            e.s.h property = properties[0];
            return (RoomInfoHolder) lazy.a();
        }
    }
}
