/*
 * Holds the tickets JSON handed over by the native side, shared through one instance from
 * lazyInstance, made by TicketsInfoCreator. getTicketsInfo parses the native "ticketsInfo" string
 * on first use and caches it in cachedInfo. HttpManager reads "tmesStoken" from it when signing
 * requests.
 */
package app.state;

import app.core.util2.CoreUtilsKt;
import app.http2.DataReporter;
import app.http2.NativeBridge2;
import app.json.JsonException;
import app.json.JsonObject;
import d.p.c.r;

public final class TicketsInfo {
    public static final Companion Companion = new Companion(null);
    public static final d.c_2 lazyInstance = CoreUtilsKt.lazyWithMode(d.e.SYNCHRONIZED, TicketsInfoCreator.INSTANCE);
    public JsonObject cachedInfo;

    public TicketsInfo() {
    }

    public static final class Companion {
        public static final d.s.h[] $$delegatedProperties;

        static {
            d.s.h[] properties = new d.s.h[1];
            d.p.c.n instanceProperty = new d.p.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            r.a.a(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
        }

        public Companion() {
        }

        public final TicketsInfo getInstance() {
            d.c_2 lazy = lazyInstance;
            d.s.h property = $$delegatedProperties[0];
            return (TicketsInfo) lazy.a();
        }

        public Companion(d.p.c.e marker) {
        }
    }

    public TicketsInfo(d.p.c.e marker) {
    }

    public final JsonObject getTicketsInfo() {
        JsonObject ticketsInfo = this.cachedInfo;
        if (ticketsInfo == null) {
            // When the string fails the check or the parse, an empty object is returned and not
            // cached, so the next call asks the native side again.
            String nativeData = NativeBridge2.instance.getNativeData("ticketsInfo");
            if (!d.u.e.b(nativeData)) {
                try {
                    // lets the JsonException from the constructor be caught here
                    if (false) {
                        throw (JsonException) null;
                    }
                    ticketsInfo = new JsonObject(nativeData);
                    // Caching happens only after a successful parse; after that, changes to the
                    // native ticketsInfo are not seen.
                    this.cachedInfo = ticketsInfo;
                    NativeBridge2.instance.log("TicketsInfo", DataReporter.DEBUG, ticketsInfo.toString());
                } catch (JsonException e) {
                    ticketsInfo = new JsonObject();
                }
            } else {
                ticketsInfo = new JsonObject();
            }
        }
        return ticketsInfo;
    }
}
