/*
 * Provides the tickets info object and its "tmesStoken" value. getTicketsInfo returns the cached
 * ticketsInfo when set, and otherwise parses the text AppLogger.read returns for "ticketsInfo",
 * caching it on success. Failures give an empty object that is not kept, so the next call reads
 * again. The instance comes from Companion.getInstance through a NodeHelpers.lazy delegate.
 */
package app.pager.base;

import app.core.base.NodeHelpers;
import app.core.json.JsonException;
import app.core.json.JsonObject;
import app.pager.util.AppLogger;
import app.pager.util.LogLevel;

public final class TicketsInfoManager {
    public static final o.c instance$delegate;
    public JsonObject ticketsInfo;
    public static final Companion Companion = new Companion(null);

    public TicketsInfoManager() {
    }

    public TicketsInfoManager(o.r.c.e marker) {
    }

    public static final class Companion {
        public static final o.u.h[] $$delegatedProperties;

        static {
            o.u.h[] properties = new o.u.h[1];
            o.r.c.n_2 property = new o.r.c.n_2(o.r.c.r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
            o.r.c.r.a.a(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public Companion(o.r.c.e marker) {
        }

        public final TicketsInfoManager getInstance() {
            o.c lazy = TicketsInfoManager.instance$delegate;
            o.u.h property = $$delegatedProperties[0];
            return (TicketsInfoManager) lazy.a();
        }

        public Companion() {
        }
    }

    static {
        o.e mode = o.e.SYNCHRONIZED;
        instance$delegate = NodeHelpers.lazy(mode, (o.r.b.a) TicketsInfoManagerInitializer.INSTANCE);
    }

    /**
     * Reads "tmesStoken" from getTicketsInfo, so the first call may trigger the stored-text read.
     */
    public final String getStoken() {
        return getTicketsInfo().getString("tmesStoken");
    }

    public final JsonObject getTicketsInfo() {
        JsonObject jsonObject = this.ticketsInfo;
        if (jsonObject != null) {
            return jsonObject;
        }
        // Reached only while ticketsInfo is null.
        String read = AppLogger.instance.read("ticketsInfo");
        if (!o.w.e.b(read)) {
            try {
                // lets the checked parse exception be caught below
                if (false) {
                    throw (JsonException) null;
                }
                jsonObject = new JsonObject(read);
                // Cached before the log call; later calls return it directly.
                this.ticketsInfo = jsonObject;
                String content = jsonObject.toString();
                if (content == null) {
                    o.r.c.h.a("content");
                    throw null;
                }
                AppLogger.instance.log("TicketsInfo", LogLevel.DEBUG, content);
            } catch (JsonException e) {
                // A parse failure returns an empty object and leaves ticketsInfo null.
                jsonObject = new JsonObject();
            }
        } else {
            // The same empty, uncached result follows when the o.w.e.b check on the read text is
            // true.
            jsonObject = new JsonObject();
        }
        return jsonObject;
    }
}
