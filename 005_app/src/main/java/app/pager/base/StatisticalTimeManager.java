/*
 * Reports three room durations, time0, time1 and time2, as non-negative ints. Each getter asks
 * AppLogger.request for "statisticalTime" data, passing the current room id from RoomInfoManager
 * and the time name. It parses the response, stores it in the matching timeNData field and returns
 * its "duration", with negatives clamped to 0. Without a room id no request is made and the
 * duration is read from an empty object. getTime1Duration can instead return TimeRecorder's
 * duration.
 */
package app.pager.base;

import app.core.base.NodeHelpers;
import app.core.json.JsonException;
import app.core.json.JsonObject;
import app.pager.util.AppLogger;
import app.pager.util.LogLevel;

public final class StatisticalTimeManager {
    public static final o.c instance$delegate;
    /**
     * Each field keeps the last parsed response, or an empty object after an unusable one; the
     * getters overwrite it on every call and never return it without a new request.
     */
    public JsonObject time0Data;
    public JsonObject time1Data;
    public JsonObject time2Data;
    public static final Companion Companion = new Companion(null);

    public StatisticalTimeManager() {
    }

    public StatisticalTimeManager(o.r.c.e marker) {
    }

    public static final class Companion {
        public static final o.u.h[] $$delegatedProperties;

        static {
            o.u.h[] properties = new o.u.h[1];
            o.r.c.n_2 property = new o.r.c.n_2(o.r.c.r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/StatisticalTime;");
            o.r.c.r.a.a(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public Companion(o.r.c.e marker) {
        }

        /**
         * Returns the value of instance$delegate, which the static block builds with
         * StatisticalTimeManagerInitializer through NodeHelpers.lazy.
         */
        public final StatisticalTimeManager getInstance() {
            o.c lazy = StatisticalTimeManager.instance$delegate;
            o.u.h property = $$delegatedProperties[0];
            return (StatisticalTimeManager) lazy.a();
        }

        public Companion() {
        }
    }

    static {
        o.e mode = o.e.SYNCHRONIZED;
        instance$delegate = NodeHelpers.lazy(mode, (o.r.b.a) StatisticalTimeManagerInitializer.INSTANCE);
    }

    /**
     * Every call performs a fresh request; nothing cached in time0Data short-circuits it.
     */
    public final int getTime0Duration() {
        JsonObject jsonObject;
        // An empty room id skips the request; otherwise the id is looked up again below when
        // building the params, reading room info a second time.
        if ((RoomInfoManager.Companion.getInstance().getRoomId().length() == 0 ? (char) 1 : (char) 0) != 0) {
            jsonObject = new JsonObject();
        } else {
            AppLogger appLogger = AppLogger.instance;
            // Request parameters: dataName "statisticalTime", roomId, and timeName "time0".
            JsonObject params = new JsonObject();
            params.map.put("dataName", "statisticalTime");
            params.put("roomId", (Object) RoomInfoManager.Companion.getInstance().getRoomId());
            params.map.put("timeName", "time0");
            String response = appLogger.request(params);
            JsonObject result = null;
            // If the o.w.e.b check on the response is true, the duration comes from an empty
            // object.
            if (o.w.e.b(response)) {
                jsonObject = new JsonObject();
            } else {
                try {
                    // lets the checked parse exception be caught below
                    if (false) {
                        throw (JsonException) null;
                    }
                    JsonObject parsed = new JsonObject(response);
                    // A parsed response is logged under "StatisticalTime" before being stored.
                    String content = parsed.toString();
                    if (content != null) {
                        AppLogger.instance.log("StatisticalTime", LogLevel.DEBUG, content);
                        result = parsed;
                        this.time0Data = result;
                    } else {
                        o.r.c.h.a("content");
                        throw null;
                    }
                } catch (JsonException e) {
                    // A response that fails to parse yields an empty object, which is still stored
                    // in time0Data.
                    result = new JsonObject();
                }
                jsonObject = result;
            }
            this.time0Data = jsonObject;
            JsonObject cached = this.time0Data;
            if (cached == null) {
                cached = new JsonObject();
            }
            jsonObject = cached;
        }
        // Example: a duration of 1500 returns 1500, and a duration of -3 returns 0.
        int i = jsonObject.getInt("duration");
        if (i < 0) {
            return 0;
        }
        return i;
    }

    /**
     * Same flow as getTime0Duration, with timeName "time1" and field time1Data, except that a true
     * z bypasses it.
     */
    public final int getTime1Duration(boolean z) {
        if (z) {
            // This branch returns TimeRecorder.instance.getDuration() as is, without the room-id
            // check, the request or the clamp to 0.
            return TimeRecorder.instance.getDuration();
        }
        JsonObject jsonObject;
        if ((RoomInfoManager.Companion.getInstance().getRoomId().length() == 0 ? (char) 1 : (char) 0) != 0) {
            jsonObject = new JsonObject();
        } else {
            AppLogger appLogger = AppLogger.instance;
            JsonObject params = new JsonObject();
            params.map.put("dataName", "statisticalTime");
            params.put("roomId", (Object) RoomInfoManager.Companion.getInstance().getRoomId());
            // Only the timeName differs from the time0 request.
            params.map.put("timeName", "time1");
            String response = appLogger.request(params);
            JsonObject result = null;
            if (o.w.e.b(response)) {
                jsonObject = new JsonObject();
            } else {
                try {
                    // lets the checked parse exception be caught below
                    if (false) {
                        throw (JsonException) null;
                    }
                    JsonObject parsed = new JsonObject(response);
                    String content = parsed.toString();
                    if (content != null) {
                        AppLogger.instance.log("StatisticalTime", LogLevel.DEBUG, content);
                        result = parsed;
                        this.time1Data = result;
                    } else {
                        o.r.c.h.a("content");
                        throw null;
                    }
                } catch (JsonException e) {
                    result = new JsonObject();
                }
                jsonObject = result;
            }
            // The field is assigned whether the response parsed or not, so an unusable response
            // replaces an earlier good one.
            this.time1Data = jsonObject;
            JsonObject cached = this.time1Data;
            if (cached == null) {
                cached = new JsonObject();
            }
            jsonObject = cached;
        }
        // Negative durations are clamped to 0, as in the other getters.
        int i = jsonObject.getInt("duration");
        if (i < 0) {
            return 0;
        }
        return i;
    }

    /**
     * Same flow as getTime0Duration, with timeName "time2", storing into time2Data.
     */
    public final int getTime2Duration() {
        JsonObject jsonObject;
        if ((RoomInfoManager.Companion.getInstance().getRoomId().length() == 0 ? (char) 1 : (char) 0) != 0) {
            jsonObject = new JsonObject();
        } else {
            AppLogger appLogger = AppLogger.instance;
            JsonObject params = new JsonObject();
            params.map.put("dataName", "statisticalTime");
            params.put("roomId", (Object) RoomInfoManager.Companion.getInstance().getRoomId());
            params.map.put("timeName", "time2");
            String response = appLogger.request(params);
            JsonObject result = null;
            if (o.w.e.b(response)) {
                jsonObject = new JsonObject();
            } else {
                try {
                    // lets the checked parse exception be caught below
                    if (false) {
                        throw (JsonException) null;
                    }
                    JsonObject parsed = new JsonObject(response);
                    String content = parsed.toString();
                    if (content != null) {
                        AppLogger.instance.log("StatisticalTime", LogLevel.DEBUG, content);
                        result = parsed;
                        this.time2Data = result;
                    } else {
                        o.r.c.h.a("content");
                        throw null;
                    }
                } catch (JsonException e) {
                    result = new JsonObject();
                }
                jsonObject = result;
            }
            // As with the other fields, the stored object is replaced on every call that has a
            // room id.
            this.time2Data = jsonObject;
            JsonObject cached = this.time2Data;
            if (cached == null) {
                cached = new JsonObject();
            }
            jsonObject = cached;
        }
        // Example: a duration of 0 returns 0, and -1 also returns 0.
        int i = jsonObject.getInt("duration");
        if (i < 0) {
            return 0;
        }
        return i;
    }
}
