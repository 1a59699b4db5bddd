/*
 * Provides the current room's info object and its room id. getRoomInfo prefers the object already
 * held in roomInfo, which GlobalNotifyHandler sets on "updateRoomInfo". Otherwise it parses the
 * text AppLogger.read returns for "roomInfo" and caches it only when parsing succeeds.
 * StatisticalTimeManager uses getRoomId to decide whether to request data.
 */
package app.pager.base;

import app.core.base.NodeHelpers;
import app.core.json.JsonException;
import app.core.json.JsonObject;
import app.pager.util.AppLogger;
import app.pager.util.LogLevel;

public final class RoomInfoManager {
    public static final o.c instance$delegate;
    public Listener listener;
    public JsonObject roomInfo;
    public static final Companion Companion = new Companion(null);

    public RoomInfoManager() {
    }

    public interface Listener {
    }

    /**
     * Reads "roomId" from getRoomInfo, so it may trigger the stored-text read when nothing is
     * cached.
     */
    public final String getRoomId() {
        return getRoomInfo().getString("roomId");
    }

    public final JsonObject getRoomInfo() {
        JsonObject jsonObject = this.roomInfo;
        if (jsonObject != null) {
            return jsonObject;
        }
        // Reached only while roomInfo is null, so each call repeats the read until one parse
        // succeeds.
        String read = AppLogger.instance.read("roomInfo");
        if (!o.w.e.b(read)) {
            try {
                // lets the checked parse exception be caught below
                if (false) {
                    throw (JsonException) null;
                }
                jsonObject = new JsonObject(read);
                String content = jsonObject.toString();
                if (content == null) {
                    o.r.c.h.a("content");
                    throw null;
                }
                AppLogger.instance.log("RoomInfo", LogLevel.DEBUG, content);
                // Cached after logging; later calls return this object without reading again.
                this.roomInfo = jsonObject;
            } catch (JsonException e) {
                // Parse failures return an empty object that is not cached.
                jsonObject = new JsonObject();
            }
        } else {
            // When the o.w.e.b check on the read text is true, an empty, uncached object is
            // returned.
            jsonObject = new JsonObject();
        }
        return jsonObject;
    }

    public RoomInfoManager(o.r.c.e marker) {
    }

    public static final class Companion {
        public static final o.u.h[] $$delegatedProperties;

        static {
            o.u.h[] properties = new o.u.h[1];
            o.r.c.n_2 property = new o.r.c.n_2(o.r.c.r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
            o.r.c.r.a.a(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public Companion(o.r.c.e marker) {
        }

        public final RoomInfoManager getInstance() {
            o.c lazy = RoomInfoManager.instance$delegate;
            o.u.h property = $$delegatedProperties[0];
            return (RoomInfoManager) lazy.a();
        }

        public Companion() {
        }
    }

    static {
        o.e mode = o.e.SYNCHRONIZED;
        instance$delegate = NodeHelpers.lazy(mode, (o.r.b.a) RoomInfoManagerInitializer.INSTANCE);
    }
}
