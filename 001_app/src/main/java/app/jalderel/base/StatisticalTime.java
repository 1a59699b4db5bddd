package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.json.model.JsonException;
import app.json.model.JsonObject;

import b.r.c.h;
import b.r.c.r;

public final class StatisticalTime {

    public static final Companion companion = new Companion(null);
    public static final b.c instanceLazy = LazyUtil.createLazy(b.e.SYNCHRONIZED,
            StatisticalTimeFactory.INSTANCE);
    public JsonObject ticketsInfo;

    public StatisticalTime() {
    }

    /**
     * Returns the room time directly when asked. Otherwise it queries the native statisticalTime
     * "time1" for the current room. Without a room id, the result comes from empty data.
     */
    public final int getDuration(boolean useRoomTime) {
        JsonObject ticketInfo;
        if (useRoomTime) {
            return RoomTimeCounter.instance.getRoomTime();
        }
        if (RoomInfo.companion.getInstance().getRoomId().length() == 0) {
            ticketInfo = new JsonObject();
        } else {
            NativeBridge2 nativeBridge2 =
                    NativeBridge2.INSTANCE;

            JsonObject getTicketsInfo = new JsonObject();
            getTicketsInfo.values.put("dataName", "statisticalTime");
            // getRoomId is called again here and may reload the room info from native data.
            getTicketsInfo.put("roomId", (Object) RoomInfo.companion.getInstance().getRoomId());
            getTicketsInfo.values.put("timeName", "time1");

            String ticketsInfoStr = nativeBridge2.toQueryString(getTicketsInfo);

            JsonObject parsedInfo;
            if (b.w.e.b(ticketsInfoStr)) {
                parsedInfo = new JsonObject();
            } else {
                try {
                    // lets the checked JsonException be caught around the constructor
                    if (false) {
                        throw (JsonException) null;
                    }
                    parsedInfo = new JsonObject(ticketsInfoStr);
                    String content = parsedInfo.toString();
                    if (content == null) {
                        h.a("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("StatisticalTime", LogLevel.DEBUG, content);
                    this.ticketsInfo = parsedInfo;
                } catch (JsonException e) {
                    parsedInfo = new JsonObject();
                }
            }
            // Overwrites the cache on every call, including with the empty object from a failed
            // parse, so each call reflects the latest query.
            this.ticketsInfo = parsedInfo;
            ticketInfo = this.ticketsInfo;
            if (ticketInfo == null) {
                ticketInfo = new JsonObject();
            }
        }

        int duration = ticketInfo.getInt("duration");

        // Negative durations are clamped to 0, so callers always get a value of 0 or more.
        if (duration < 0) {
            duration = 0;
        }

        return duration;
    }

    public StatisticalTime(b.r.c.e marker) {
    }

    public static final class Companion {

        public static final b.u.h[] properties;

        static {
            b.r.c.n n = new b.r.c.n(r.a(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/StatisticalTime;");
            r.a.a(n);
            properties = new b.u.h[]{n};
        }

        public Companion() {
        }

        public final StatisticalTime getInstance() {
            b.c lazy = instanceLazy;
            b.u.h h = properties[0];
            return (StatisticalTime) lazy.a();
        }

        public Companion(b.r.c.e marker) {
        }
    }
}
