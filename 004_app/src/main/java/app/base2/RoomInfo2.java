/*
 * Gives one shared RoomInfo2 through a holder built once in the static block, and serves a
 * tickets-info object parsed from native data stored under "ticketsInfo". getTicketsInfo fetches
 * and parses only while nothing is cached, and logs the parsed content at debug level.
 */
package app.base2;

import app.esports.api.DataReporter2;
import app.esports.api.HttpRequester;
import b.b.a.a.i.b.a.c_2;
import c.p.c.n;
import c.p.c.q;

public final class RoomInfo2
{
    public static final Companion Companion2 = new Companion(null);
    public static final c.c_2 lazyInstance;

    static {
        lazyInstance = b.b.a.a.a.i.a(c.e.SYNCHRONIZED, () -> new RoomInfo2(null));
    }

    /**
     * Written only after a successful parse, so a call whose data fails the check or the parse
     * leaves it null and the next call fetches again.
     */
    public c_2 cachedInfo;

    public RoomInfo2() {
    }

    public final c_2 getTicketsInfo() {
        c_2 info = cachedInfo;
        if (info == null) {
            String data = DataReporter2.INSTANCE2.getNativeData("ticketsInfo");
            if (!c.u.e.b(data)) {
                try {
                    // keeps the catch of the parse exception legal
                    if (false) {
                        throw (b.b.a.a.i.b.a.b_2) null;
                    }
                    info = new c_2(data);
                    cachedInfo = info;
                    String content = info.toString();
                    DataReporter2.INSTANCE2.log("TicketsInfo", HttpRequester.DEBUG, content);
                } catch (b.b.a.a.i.b.a.b_2 e) {
                    // When parsing fails, an empty object is handed back instead of the exception,
                    // and nothing is cached.
                    info = new c_2();
                }
            } else {
                info = new c_2();
            }
        }

        return info;
    }

    /**
     * Takes a marker argument that it ignores; the lazy holder in the static block calls it with
     * null.
     */
    public RoomInfo2(c.p.c.e marker) {
    }

    public static final class Companion
    {
        public static final c.s.h[] delegatedProperties;

        static {
            c.s.h[] properties = new c.s.h[1];
            n property = new n(q.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            q.a.a(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        public Companion() {
        }

        public final RoomInfo2 getInstance() {
            c.c_2 lazy = RoomInfo2.lazyInstance;
            c.s.h property = delegatedProperties[0];
            return (RoomInfo2) lazy.a();
        }

        public Companion(c.p.c.e marker) {
        }
    }
}
