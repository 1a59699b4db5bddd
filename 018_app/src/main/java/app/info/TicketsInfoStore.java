/*
 * Holds one lazily created store whose tickets object is read from native data and cached after
 * the first successful parse. Empty or unparsable data yields a fresh empty object and is not
 * cached, so the next call asks native again. getTmesStoken reads through the same path.
 */
package app.info;

import app.bridge.JalderelBridge;
import app.bridge.LogLevel;

import b.p.c.r;

/**
 * 用户Token信息存储
 */
public final class TicketsInfoStore {
    public static final Companion Companion = new Companion();
    /**
     * Built once through TicketsInfoFactory on the first getInstance call, in SYNCHRONIZED mode.
     */
    public static final b.c instanceLazy = a.a.b.a.a.i.a(b.e.SYNCHRONIZED, TicketsInfoFactory.INSTANCE);
    /**
     * Null until native data parses; after that it is returned on every call without asking native
     * again.
     */
    public a.a.b.a.h.b.a.c ticketsInfo;

    public a.a.b.a.h.b.a.c getTicketsInfo() {
        a.a.b.a.h.b.a.c cached = this.ticketsInfo;
        if (cached == null) {
            String raw = JalderelBridge.INSTANCE.getNativeData("ticketsInfo");
            try {
                // An empty result is not cached, so the native read repeats on later calls.
                if (b.u.e.b(raw)) {
                    return new a.a.b.a.h.b.a.c();
                }
                a.a.b.a.h.b.a.c info = new a.a.b.a.h.b.a.c(raw);
                this.ticketsInfo = info;
                JalderelBridge.INSTANCE.log("TicketsInfo", LogLevel.DEBUG, "load tickets info");
                return info;
            } catch (a.a.b.a.h.b.a.b_2 e) {
                // A parse failure also returns an uncached empty object, so callers never get null
                // from here.
                return new a.a.b.a.h.b.a.c();
            }
        } else {
            return cached;
        }
    }

    public String getTmesStoken() {
        // Reading the stoken triggers the native load if tickets are not cached yet.
        return getTicketsInfo().f("tmesStoken");
    }

    public TicketsInfoStore(){}

    public final static class Companion {

        public static final b.s.h[] $$delegatedProperties;

        static {
            b.s.h[] properties = new b.s.h[1];
            b.p.c.o reference = new b.p.c.o(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            r.a.a(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        public final TicketsInfoStore getInstance() {
            b.c lazy = instanceLazy;
            b.s.h property = $$delegatedProperties[0];
            return (TicketsInfoStore) lazy.a();
        }

        public Companion() {
        }
    }

    public final static class TicketsInfoFactory extends b.p.c.i implements b.p.b.a_2 {
        public static final TicketsInfoFactory INSTANCE = new TicketsInfoFactory();

        @Override
        public TicketsInfoStore a() {
            return new TicketsInfoStore();
        }

        public TicketsInfoFactory(){
            super(0);
        }
    }
}
