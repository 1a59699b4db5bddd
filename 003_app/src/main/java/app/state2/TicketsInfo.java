/*
 * Loads the "ticketsInfo" parameter into a c object and caches it on a shared instance reached
 * through Companion.getInstance. getTicketsInfo parses on the first successful call and returns
 * that same cached object afterwards, so changes a caller makes to it stay visible to every later
 * caller.
 */
package app.state2;

import app.net.LogLevel;
import app.net.Utils;
import l.b.a.a.i.b.a.c;
import m.p.c.q;

public final class TicketsInfo {

    public static final Companion Companion = new Companion(null);
    public static final m.c instance = l.b.a.a.a.i.a(m.e.SYNCHRONIZED, TicketsInfoFactory.INSTANCE);
    /**
     * Null until the first successful parse.
     */
    public c cache;

    public static final class Companion {
        public static final m.s.h[] $$delegatedProperties;

        static {
            m.s.h[] properties = new m.s.h[1];
            m.p.c.n property = new m.p.c.n(q.a(Companion.class), "instance",
                    "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            q.a.a(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        public final TicketsInfo getInstance() {
            m.c lazy = TicketsInfo.instance;
            m.s.h property = $$delegatedProperties[0];
            return (TicketsInfo) lazy.a();
        }

        public /* synthetic */ Companion(m.p.c.e marker) {
        }

    }

    public final c getTicketsInfo() {
        String string;
        c params = this.cache;
        // Only a successful parse is cached. When m.u.d.b(string) is true, or when parsing throws,
        // a new empty object is returned and the parameter is read again on the next call.
        if (params == null) {
            Utils utils = Utils.instance;
            string = utils.getParam("ticketsInfo");
            if (!m.u.d.b(string)) {
                try {
                    // makes the checked parse exception catchable
                    if (false) {
                        throw (l.b.a.a.i.b.a.b) null;
                    }
                    params = new c(string);
                    this.cache = params;
                    Utils.instance.log("TicketsInfo", LogLevel.DEBUG, params.toString());
                } catch (l.b.a.a.i.b.a.b e) {
                    params = new c();
                }
            } else {
                params = new c();
            }
        }
        return params;
    }

    public TicketsInfo() {
    }

    public /* synthetic */ TicketsInfo(m.p.c.e marker) {
    }

}
