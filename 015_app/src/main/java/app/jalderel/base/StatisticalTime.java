/*
 * Reads per-room duration counters from the native side and returns each one as a non-negative
 * int. Each getter first takes the room id from RoomInfo, and with an empty id it reads from a new
 * empty JsonObject. Otherwise it builds a request with dataName "statisticalTime", the room id and
 * a timeName, passes it to NativeBridge2.toQueryString, and parses the returned string as JSON.
 * The reply's "duration" key is read and negative values are clamped to 0. The parsed replies are
 * stored in the underscore fields, but the getters never read those fields first, so every call
 * queries native again.
 */
package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.CommonUtilsKt;
import app.json.model.JsonException;
import app.json.model.JsonObject;
import b.r.c.s;

public final class StatisticalTime {
    public static final Companion companion = new Companion(null);
    /**
     * Holder made by CommonUtilsKt.createLazy with the SYNCHRONIZED mode; companion.getInstance()
     * reads the instance from it.
     */
    public static final b.c instanceLazy = CommonUtilsKt.createLazy(b.e.SYNCHRONIZED, StatisticalTimeInitializer.INSTANCE);
    /**
     * Last parsed "time0" reply from getTicketsInfo, overwritten on each call that has a room id.
     */
    public JsonObject _ticketsInfo;
    /**
     * These three fields and _time12Info hold the last parsed replies for time1, time10, time11
     * and time12, each written by its own getter.
     */
    public JsonObject _time1Info;
    public JsonObject _time10Info;
    public JsonObject _time11Info;
    public JsonObject _time12Info;

    // Creates the shared instance on first access
    public static final class StatisticalTimeInitializer extends b.r.c.i implements b.r.b.a_2 {
        public static final StatisticalTimeInitializer INSTANCE = new StatisticalTimeInitializer();

        @Override
        public Object a() {
            return new StatisticalTime(null);
        }

        public StatisticalTimeInitializer() {
            super(0);
        }
    }

    public StatisticalTime() { }

    public StatisticalTime(b.r.c.e eVar) {
        this();
    }

    public static final class Companion {
        public static final b.u.h[] $$delegatedProperties;

        static {
            b.u.h[] hVarArr = new b.u.h[1];
            b.r.c.n nVar = new b.r.c.n(s.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/StatisticalTime;");
            s.a.a(nVar);
            hVarArr[0] = nVar;
            $$delegatedProperties = hVarArr;
        }

        public Companion() { }

        public Companion(b.r.c.e eVar) {
            this();
        }

        public final StatisticalTime getInstance() {
            b.c lazy = StatisticalTime.instanceLazy;
            b.u.h hVar = $$delegatedProperties[0];
            return (StatisticalTime) lazy.a();
        }
    }

    public final int getDuration(boolean isLiveScene) {
        JsonObject jsonObject;
        // In the live scene the value is TimeCounter's stored daily total for the current room,
        // not a native statistics reply.
        if (isLiveScene) {
            return TimeCounter.instance.getCurrentRoomTime();
        }
        // An empty room id skips the native request, and duration is read from an empty object.
        if (RoomInfo.companion.getInstance().getRoomId().length() == 0) {
            jsonObject = new JsonObject();
        } else {
            NativeBridge2 nativeBridge2 = NativeBridge2.INSTANCE;
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.values.put("dataName", "statisticalTime");
            jsonObject2.put("roomId", (Object) RoomInfo.companion.getInstance().getRoomId());
            jsonObject2.values.put("timeName", "time1");
            // The request object goes to toQueryString, and the string that comes back is treated
            // as the JSON reply.
            String queryString = nativeBridge2.toQueryString(jsonObject2);
            JsonObject jsonObject3 = null;
            // Parsing is tried only when b.w.e.b returns false for the reply; a rejected reply and
            // a JsonException both leave an empty object.
            if (!b.w.e.b(queryString)) {
                try {
                    JsonObject jsonObject4 = new JsonObject(queryString);
                    String jsonObject5 = jsonObject4.toString();
                    if (jsonObject5 == null) {
                        b.r.c.h.a("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("StatisticalTime", LogLevel.DEBUG, jsonObject5);
                    jsonObject3 = jsonObject4;
                } catch (JsonException unused) {
                    jsonObject3 = new JsonObject();
                }
            } else {
                jsonObject3 = new JsonObject();
            }
            // Overwritten on each call that reaches this branch, so the field holds the latest
            // reply rather than a reused one.
            this._time1Info = jsonObject3;
            jsonObject = this._time1Info;
            if (jsonObject == null) {
                jsonObject = new JsonObject();
            }
        }
        int i = jsonObject.getInt("duration");
        // Negative durations are clamped: a reply with duration -5 returns 0, while 120 returns
        // 120.
        if (i < 0) {
            return 0;
        }
        return i;
    }

    /**
     * Same steps as the non-live path of getDuration, but with timeName "time0" and the reply kept
     * in _ticketsInfo. TimeCounter.saveTime adds this value to the stored room time.
     */
    public final int getTicketsInfo() {
        JsonObject jsonObject;
        if (RoomInfo.companion.getInstance().getRoomId().length() == 0) {
            jsonObject = new JsonObject();
        } else {
            NativeBridge2 nativeBridge2 = NativeBridge2.INSTANCE;
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.values.put("dataName", "statisticalTime");
            jsonObject2.put("roomId", (Object) RoomInfo.companion.getInstance().getRoomId());
            jsonObject2.values.put("timeName", "time0");
            String queryString = nativeBridge2.toQueryString(jsonObject2);
            JsonObject jsonObject3 = null;
            // As in getDuration, a rejected reply or a JsonException yields an empty object
            // instead of an error.
            if (!b.w.e.b(queryString)) {
                try {
                    JsonObject jsonObject4 = new JsonObject(queryString);
                    String jsonObject5 = jsonObject4.toString();
                    if (jsonObject5 == null) {
                        b.r.c.h.a("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("StatisticalTime", LogLevel.DEBUG, jsonObject5);
                    jsonObject3 = jsonObject4;
                } catch (JsonException unused) {
                    jsonObject3 = new JsonObject();
                }
            } else {
                jsonObject3 = new JsonObject();
            }
            this._ticketsInfo = jsonObject3;
            jsonObject = this._ticketsInfo;
            if (jsonObject == null) {
                jsonObject = new JsonObject();
            }
        }
        int i = jsonObject.getInt("duration");
        // Clamped to at least 0, so saveTime never adds a negative amount from here.
        if (i < 0) {
            return 0;
        }
        return i;
    }

    /**
     * Same steps with timeName "time10", with the reply stored in _time10Info and the result
     * clamped to at least 0.
     */
    public final int getTime10Duration() {
        JsonObject jsonObject;
        if (RoomInfo.companion.getInstance().getRoomId().length() == 0) {
            jsonObject = new JsonObject();
        } else {
            NativeBridge2 nativeBridge2 = NativeBridge2.INSTANCE;
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.values.put("dataName", "statisticalTime");
            jsonObject2.put("roomId", (Object) RoomInfo.companion.getInstance().getRoomId());
            jsonObject2.values.put("timeName", "time10");
            String queryString = nativeBridge2.toQueryString(jsonObject2);
            JsonObject jsonObject3 = null;
            if (!b.w.e.b(queryString)) {
                try {
                    JsonObject jsonObject4 = new JsonObject(queryString);
                    String jsonObject5 = jsonObject4.toString();
                    if (jsonObject5 == null) {
                        b.r.c.h.a("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("StatisticalTime", LogLevel.DEBUG, jsonObject5);
                    jsonObject3 = jsonObject4;
                } catch (JsonException unused) {
                    jsonObject3 = new JsonObject();
                }
            } else {
                jsonObject3 = new JsonObject();
            }
            this._time10Info = jsonObject3;
            jsonObject = this._time10Info;
            if (jsonObject == null) {
                jsonObject = new JsonObject();
            }
        }
        int i = jsonObject.getInt("duration");
        if (i < 0) {
            return 0;
        }
        return i;
    }

    /**
     * Same steps with timeName "time11", with the reply stored in _time11Info and the result
     * clamped to at least 0.
     */
    public final int getTime11Duration() {
        JsonObject jsonObject;
        if (RoomInfo.companion.getInstance().getRoomId().length() == 0) {
            jsonObject = new JsonObject();
        } else {
            NativeBridge2 nativeBridge2 = NativeBridge2.INSTANCE;
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.values.put("dataName", "statisticalTime");
            jsonObject2.put("roomId", (Object) RoomInfo.companion.getInstance().getRoomId());
            jsonObject2.values.put("timeName", "time11");
            String queryString = nativeBridge2.toQueryString(jsonObject2);
            JsonObject jsonObject3 = null;
            if (!b.w.e.b(queryString)) {
                try {
                    JsonObject jsonObject4 = new JsonObject(queryString);
                    String jsonObject5 = jsonObject4.toString();
                    if (jsonObject5 == null) {
                        b.r.c.h.a("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("StatisticalTime", LogLevel.DEBUG, jsonObject5);
                    jsonObject3 = jsonObject4;
                } catch (JsonException unused) {
                    jsonObject3 = new JsonObject();
                }
            } else {
                jsonObject3 = new JsonObject();
            }
            this._time11Info = jsonObject3;
            jsonObject = this._time11Info;
            if (jsonObject == null) {
                jsonObject = new JsonObject();
            }
        }
        int i = jsonObject.getInt("duration");
        if (i < 0) {
            return 0;
        }
        return i;
    }

    /**
     * Same steps with timeName "time12", with the reply stored in _time12Info and the result
     * clamped to at least 0.
     */
    public final int getTime12Duration() {
        JsonObject jsonObject;
        if (RoomInfo.companion.getInstance().getRoomId().length() == 0) {
            jsonObject = new JsonObject();
        } else {
            NativeBridge2 nativeBridge2 = NativeBridge2.INSTANCE;
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.values.put("dataName", "statisticalTime");
            jsonObject2.put("roomId", (Object) RoomInfo.companion.getInstance().getRoomId());
            jsonObject2.values.put("timeName", "time12");
            String queryString = nativeBridge2.toQueryString(jsonObject2);
            JsonObject jsonObject3 = null;
            if (!b.w.e.b(queryString)) {
                try {
                    JsonObject jsonObject4 = new JsonObject(queryString);
                    String jsonObject5 = jsonObject4.toString();
                    if (jsonObject5 == null) {
                        b.r.c.h.a("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("StatisticalTime", LogLevel.DEBUG, jsonObject5);
                    jsonObject3 = jsonObject4;
                } catch (JsonException unused) {
                    jsonObject3 = new JsonObject();
                }
            } else {
                jsonObject3 = new JsonObject();
            }
            this._time12Info = jsonObject3;
            jsonObject = this._time12Info;
            if (jsonObject == null) {
                jsonObject = new JsonObject();
            }
        }
        int i = jsonObject.getInt("duration");
        if (i < 0) {
            return 0;
        }
        return i;
    }
}
