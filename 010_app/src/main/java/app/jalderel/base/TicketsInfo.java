/*
 * Caches the tickets JSON that is read from native data under "ticketsInfo", inside a lazily
 * created shared object. getTicketsInfo parses the string on first use and keeps the result only
 * when parsing succeeds. A blank string or a parse failure returns a new empty object without
 * caching it, so the next call reads native data again.
 */
package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import b.p.c.n;
import b.p.c.q;

public final class TicketsInfo {

    public static final Companion Companion = new Companion(null);
    public static final b.c lazyInstance = a.b.a.a.a.i.a(b.e.SYNCHRONIZED, TicketsInfoFactory.INSTANCE);
    public a.b.a.a.h.b.a.c ticketsInfo;

    public TicketsInfo() {
    }

    public TicketsInfo(b.p.c.e marker) {
    }

    /**
     * A valid string is parsed once, and later calls return the same object. A blank string yields
     * a different empty object on each call, so changes made to it are not kept.
     */
    public final a.b.a.a.h.b.a.c getTicketsInfo() {
        a.b.a.a.h.b.a.c info = this.ticketsInfo;
        if (info == null) {
            String ticketsInfoString = NativeBridge2.INSTANCE.getNativeData("ticketsInfo");

            //ticketsInfo不存在或者为空白
            if (b.u.e.b(ticketsInfoString)) {
                info = new a.b.a.a.h.b.a.c();
            } else {
                try {
                    // lets the checked exception of the Kotlin constructor be caught
                    if (false) {
                        throw (a.b.a.a.h.b.a.b_2) null;
                    }
                    info = new a.b.a.a.h.b.a.c(ticketsInfoString);
                    // The result is cached before logging, so later calls skip the native read.
                    this.ticketsInfo = info;
                    String content = info.toString();
                    NativeBridge2.INSTANCE.log("TicketsInfo", LogLevel.DEBUG, content);
                } catch (a.b.a.a.h.b.a.b_2 exception) {
                    // The failure is not remembered, and the same string is parsed again on the
                    // next call.
                    info = new a.b.a.a.h.b.a.c();
                }
            }
        }

        return info;

    }

    public static final class Companion {
        public static final b.s.h[] properties;

        static {
            b.s.h[] hs = new b.s.h[1];
            n property = new n(q.a(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            q.a.a(property);
            hs[0] = property;
            properties = hs;
        }

        public Companion() {
        }

        /**
         * Returns the object held by lazyInstance, so callers share one TicketsInfo and its cache.
         */
        public final TicketsInfo getInstance() {
            b.c lazy = TicketsInfo.lazyInstance;
            b.s.h property = properties[0];
            return (TicketsInfo) lazy.a();
        }

        public Companion(b.p.c.e marker) {
        }
    }

}
