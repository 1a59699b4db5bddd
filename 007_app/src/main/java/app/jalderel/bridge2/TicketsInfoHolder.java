package app.jalderel.bridge2;

import app.flex.base.Bools;
import app.json.value.JsonException;
import app.json.value.ParamMap;
import app.jalderel.report.LogLevel;
import app.jalderel.report.NativeBridge2;

import e.p.c.n;
import e.p.c.q;

public final class TicketsInfoHolder {

    public static final Companion companion = new Companion(null);
    /**
     * Created once on first access by TicketsInfoFactory; concurrent first calls share one holder.
     */
    public static final e.c instance = Bools.lazy(e.e_2.SYNCHRONIZED, TicketsInfoFactory.INSTANCE);
    public ParamMap ticketsInfo;

    public TicketsInfoHolder() {
    }

    /**
     * Parses the native "ticketsInfo" string once and caches the map. Empty input or a JSON error
     * returns a new empty map that is not cached, so the next call reads native data again.
     */
    public final ParamMap getTicketsInfo() {
        ParamMap paramMap = this.ticketsInfo;
        if (paramMap == null) {
            String nativeData = NativeBridge2.INSTANCE.getNativeData("ticketsInfo");
            if (!e.u.e_2.b(nativeData)) {
                try {
                    if (false) {
                        throw ((JsonException) null);
                    }
                    paramMap = new ParamMap(nativeData);
                    // The map is cached before logging, so later calls reuse it without asking the
                    // bridge again.
                    this.ticketsInfo = paramMap;
                    String paramMap2 = paramMap.toString();
                    if (paramMap2 != null) {
                        NativeBridge2.INSTANCE.log("TicketsInfo", LogLevel.DEBUG, paramMap2);
                    } else {
                        e.p.c.h.a("content");
                        throw null;
                    }
                } catch (JsonException ex) {
                    paramMap = new ParamMap();
                }
            } else {
                paramMap = new ParamMap();
            }
        }
        return paramMap;
    }

    public TicketsInfoHolder(e.p.c.e_2 marker) {
    }

    public static final class Companion {
        public static final e.s.h[] properties;

        static {
            e.s.h[] array = new e.s.h[1];
            n property = new n(q.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            q.a.a(property);
            array[0] = property;
            properties = array;
        }

        public Companion(e.p.c.e_2 marker) {
        }

        public Companion() {
        }

        public final TicketsInfoHolder getInstance() {
            e.c lazy = TicketsInfoHolder.instance;
            e.s.h property = properties[0];
            return (TicketsInfoHolder) lazy.a();
        }
    }
}
