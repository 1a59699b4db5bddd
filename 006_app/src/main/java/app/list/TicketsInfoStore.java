/*
 * Supplies the tickets info parsed from the native ticketsInfo data, which HttpManager2 reads for
 * the session token. getTicketsInfo parses once and caches the result in info; until a parse
 * succeeds, each call reads the native data again. getInstance returns what the static holder,
 * built with TicketsInfoInitializer, yields.
 */
package app.list;

import app.jalderel.bridge.JalderelNativeBridge;
import app.jalderel.bridge.LogLevel;
import d.b.a.a.a.i;
import app.json.value.c;
import e.p.c.r;

public final class TicketsInfoStore {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public static final e.s.h[] $$delegatedProperties;

        static {
            e.s.h[] properties = new e.s.h[1];
            e.p.c.o reference = new e.p.c.o(r.a(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            r.a.a(reference);
            properties[0] = reference;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        public final TicketsInfoStore getInstance() {
            e.c lazy = TicketsInfoStore.companion;
            e.s.h property = $$delegatedProperties[0];
            return (TicketsInfoStore) lazy.a();
        }

        public Companion(e.p.c.e_2 marker) {
            this();
        }
    }

    public static final e.c companion = i.a(e.e_2.SYNCHRONIZED, TicketsInfoInitializer.INSTANCE);
    /**
     * Null until the first successful parse; after that, every call returns this same object.
     */
    public c info;

    public final c getTicketsInfo() {
        c paramMap = this.info;
        if (paramMap != null) {
            return paramMap;
        }
        String nativeData = JalderelNativeBridge.Companion.getNativeData("ticketsInfo");
        // When this check on the native string succeeds, a new empty object is returned and
        // nothing is cached.
        if (e.u.e_2.b(nativeData)) {
            return new c();
        }
        try {
            if (false) {
                throw (d.b.a.a.i.b.a.b) null;
            }
            c paramMap2 = new c(nativeData);
            this.info = paramMap2;
            String paramMap3 = paramMap2.toString();
            if (paramMap3 != null) {
                JalderelNativeBridge.Companion.log("TicketsInfo", LogLevel.DEBUG, paramMap3);
                return this.info;
            }
            e.p.c.h.a("content");
            throw null;
        } catch (d.b.a.a.i.b.a.b ignored) {
            return new c();
        }
    }

    public TicketsInfoStore() {
    }

    public TicketsInfoStore(e.p.c.e_2 marker) {
        this();
    }
}
