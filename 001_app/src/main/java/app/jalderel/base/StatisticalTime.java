/*
 * Reads room timers from the host for the current room. Each query names the "statisticalTime"
 * data, the room id from RoomInfo and a timer name, sends the request through
 * NativeBridge2.toQueryString, parses the JSON answer and returns its "duration", raised to 0 if
 * negative. getDuration can instead return the room time counter's value. Only getDuration keeps
 * its parsed answer in ticketsInfo.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;


public final class StatisticalTime {

    public static final Companion companion = new Companion(null);
    public static final Lazy instanceLazy = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> new StatisticalTime());
    /**
     * The last answer parsed by getDuration, or an empty object after a blank or bad answer.
     */
    public JSONObject ticketsInfo;

    public StatisticalTime() {
    }

    public final int getDuration(boolean useRoomTime) {
        JSONObject ticketInfo;
        if (useRoomTime) {
            // The room counter is used without checking for a room id.
            return RoomTimeCounter.instance.getCurrentRoomTime();
        }
        // No room id means no query is made, and the duration then reads as 0 from an empty
        // object.
        if (RoomInfo.companion.getInstance().getRoomId().length() == 0) {
            ticketInfo = new JSONObject();
        } else {
            NativeBridge2 nativeBridge2 =
                    NativeBridge2.INSTANCE;

            JSONObject getTicketsInfo = new JSONObject();
            getTicketsInfo.values.put("dataName", "statisticalTime");
            // getRoomId is called again here. While the room info is not yet loaded, each such
            // call asks the host.
            getTicketsInfo.put("roomId", (Object) RoomInfo.companion.getInstance().getRoomId());
            getTicketsInfo.values.put("timeName", "time1");

            // The answer comes back as the return value: a JSON string that may be blank.
            String ticketsInfoStr = nativeBridge2.toQueryString(getTicketsInfo);

            JSONObject parsedInfo;
            if (StringsKt.isBlank(ticketsInfoStr)) {
                parsedInfo = new JSONObject();
            } else {
                try {
                    // lets the checked JsonException be caught around the constructor
                    if (false) {
                        throw (JsonException) null;
                    }
                    parsedInfo = new JSONObject(ticketsInfoStr);
                    String content = parsedInfo.toString();
                    if (content == null) {
                        Intrinsics.throwNpe("content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("StatisticalTime", LogLevel.DEBUG, content);
                    this.ticketsInfo = parsedInfo;
                } catch (JsonException e) {
                    parsedInfo = new JSONObject();
                }
            }
            this.ticketsInfo = parsedInfo;
            ticketInfo = this.ticketsInfo;
            if (ticketInfo == null) {
                ticketInfo = new JSONObject();
            }
        }

        int duration = ticketInfo.optInt("duration");

        // Example: a duration of -5 becomes 0, 30 stays 30, and a missing key reads as 0.
        if (duration < 0) {
            duration = 0;
        }

        return duration;
    }

    /** The host's "time0" for the current room in seconds, at least 0. */
    public final int getTicketsInfo() {
        return queryDuration("time0");
    }

    /** The host's "time10", "time11" and "time12" for the current room in seconds, at least 0. */
    public final int getTime10Duration() {
        return queryDuration("time10");
    }

    public final int getTime11Duration() {
        return queryDuration("time11");
    }

    public final int getTime12Duration() {
        return queryDuration("time12");
    }

    /**
     * Same query as getDuration for the named timer; without a room id, or with an empty or bad
     * answer, the duration is 0.
     */
    private int queryDuration(String timeName) {
        // Checked before the query is built, so no request goes out without a room.
        if (RoomInfo.companion.getInstance().getRoomId().length() == 0) {
            return 0;
        }
        JSONObject query = new JSONObject();
        // Same three request fields as in getDuration; only the timer name differs.
        query.put("dataName", "statisticalTime");
        query.put("roomId", RoomInfo.companion.getInstance().getRoomId());
        query.put("timeName", timeName);
        String answer = NativeBridge2.INSTANCE.toQueryString(query);
        JSONObject info = new JSONObject();
        if (!StringsKt.isBlank(answer)) {
            try {
                info = new JSONObject(answer);
                NativeBridge2.INSTANCE.log("StatisticalTime", LogLevel.DEBUG, info.toString());
            } catch (JsonException e) {
                info = new JSONObject();
            }
        }
        // The same clamp as in getDuration: -5 gives 0.
        return Math.max(info.optInt("duration"), 0);
    }

    public StatisticalTime(DefaultConstructorMarker marker) {
    }

    public static final class Companion {

        public static final KProperty[] properties;

        static {
            PropertyReference1Impl instanceRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/StatisticalTime;");
            Reflection.property1(instanceRef);
            properties = new KProperty[]{instanceRef};
        }

        public Companion() {
        }

        public final StatisticalTime getInstance() {
            return (StatisticalTime) instanceLazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
