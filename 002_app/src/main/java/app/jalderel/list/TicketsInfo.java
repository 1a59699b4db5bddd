/*
 * Supplies ticket data parsed from the native ticketsInfo string and cached on the shared
 * instance. getInfo returns the cached object when there is one. Otherwise it reads and parses the
 * native string, caches and logs the result, and returns it. If the string is rejected by the
 * first check or cannot be parsed, an empty object is returned and nothing is cached, so the next
 * call tries again.
 */
package app.jalderel.list;

import app.core.util2.CoreUtilsKt;
import app.http.JalderelBridge;
import app.http.LogLevel;
import app.json.JsonException;
import app.json.JsonObject;
import d.r.c.r;

public final class TicketsInfo {

    public static final Companion Companion = new Companion(null);
    public static final d.c_2 instanceLazy = CoreUtilsKt.LazyWithMode(d.e.SYNCHRONIZED, TicketsInfoFactory.INSTANCE);
    public JsonObject cachedData;

    public TicketsInfo() {
    }

    public final JsonObject getInfo() {
        JsonObject json2;
        JsonObject json = this.cachedData;
        if (json != null) {
            json2 = json;
        } else {
            String ticketsInfo = JalderelBridge.INSTANCE.getNativeData("ticketsInfo");
            if (!d.w.e.b(ticketsInfo)) {
                try {
                    if (false) {
                        throw (JsonException) null;
                    }
                    json = new JsonObject(ticketsInfo);
                    // The cache is set before logging. Later calls return this same object, so any
                    // change a caller makes to it is seen by every other caller.
                    this.cachedData = json;
                    String content = json.toString();
                    if (content != null) {
                        JalderelBridge.INSTANCE.log("TicketsInfo", LogLevel.DEBUG, content);
                        json2 = json;
                    } else {
                        d.r.c.h.a("content");
                        throw null;
                    }
                } catch (JsonException exception) {
                    json2 = new JsonObject();
                }
            } else {
                json2 = new JsonObject();
            }
        }
        return json2;
    }

    /**
     * Marker constructor that TicketsInfoFactory calls with null. The argument is ignored.
     */
    public TicketsInfo(d.r.c.e marker) {
    }

    public static final class Companion {
        public static final d.u.h[] properties;

        static {
            d.r.c.n reference = new d.r.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            r.a.a(reference);
            properties = new d.u.h[]{reference};
        }

        public Companion() {
        }

        public Companion(d.r.c.e marker) {
            this();
        }

        public final TicketsInfo getInstance() {
            d.c_2 lazy = TicketsInfo.instanceLazy;
            d.u.h property = properties[0];
            return (TicketsInfo) lazy.a();
        }
    }
}
