/*
 * Tracks daily viewing time per room, using the stored "todayTotalTime" data from DataReporter and
 * the current room id from RoomInfo. getRoomTimes compares the stored date with today's date as
 * yyyy-MM-dd. If they match, it maps each roomTime entry's roomId to its jalderelTime1 value; if
 * not, it clears the current user's stored totals. getCurrentRoomTime looks up the current room in
 * that map, and stopTimer logs the total and stops the shared ActionLauncher. saveTime adds a
 * stored room time to StatisticalTime's time0 duration and reports the sum.
 */
package app.jalderel.base;

import app.module.Preferences;
import app.bridge2.DataReporter;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.json.model.JsonArray;
import app.json.model.JsonObject;
import app.jalderel.coroutine.ActionLauncher;
import app.util.StringBuilders;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TimeCounter {
    /**
     * Shared timer: stopTimer clears its started flag and then sets this field to null.
     */
    public static ActionLauncher timerHandle;
    /**
     * Last sum computed by saveTime; it stays -1 until saveTime first computes one.
     */
    public static int lazyInstance = -1;
    public static final TimeCounter instance = new TimeCounter();
    /**
     * Per-room times read by saveTime, where a room with no entry counts as 0.
     */
    public static Map<String, Integer> roomTimes = new LinkedHashMap<>();

    /**
     * Returns room id to "jalderelTime1" values for today, or an empty map when the stored totals
     * are missing or dated another day.
     */
    public final Map<String, Integer> getRoomTimes() {
        Map<String, Integer> linkedHashMap = new LinkedHashMap<>();
        DataReporter dataReporter = DataReporter.instance;

        JsonObject todayTotalTime = dataReporter.getTodayTotalTime();
        NativeBridge2 nativeBridge2 = NativeBridge2.INSTANCE;
        long currentTimeMillis = nativeBridge2.getCurrentTimeMillis();
        String formatTime = nativeBridge2.getCalendarModule().formatTime(currentTimeMillis, "yyyy-MM-dd");
        // Any mismatch with today's formatted date, including a missing "date", counts as a
        // different day.
        if (!b.r.c.h.a((Object) todayTotalTime.getString("date"), (Object) formatTime)) {
            // Stored totals are from another day: clear them for the current user
            Preferences sharedPreferences = NativeBridge2.INSTANCE.getSharedPreferences();
            StringBuilder append = StringBuilders.of("todayTotalTime0_");
            BaseInfo.Companion baseInfoCompanion = BaseInfo.companion;
            BaseInfo baseInfo;
            String openId;
            if (baseInfoCompanion != null && (baseInfo = baseInfoCompanion.getInstance()) != null) {
                openId = baseInfo.getGameId().getString("openId");
            } else {
                openId = null;
            }
            // A null openId is appended as the text "null", so the key becomes
            // "todayTotalTime0_null".
            append.append(openId);
            sharedPreferences.save(append.toString(), new JsonObject());
            return new LinkedHashMap();
        }
        JsonArray array = todayTotalTime.getArray("roomTime");
        if (array != null) {
            int i = array.length();
            for (int i2 = 0; i2 < i; i2++) {
                JsonObject jsonObject2 = array.getObject(i2);
                if (jsonObject2 == null) {
                    jsonObject2 = new JsonObject();
                }
                // With duplicate roomIds, the last entry's value wins; null entries are read as
                // empty objects, and 0 is passed as the fallback for jalderelTime1.
                linkedHashMap.put(jsonObject2.getString("roomId"), jsonObject2.getInt("jalderelTime1", 0));
            }
            return linkedHashMap;
        }
        return new LinkedHashMap();
    }

    public final int getCurrentRoomTime() {
        String roomId = RoomInfo.companion.getInstance().getRoomId();
        // getRoomTimes runs twice in this method, once for the log and once for the result, and
        // each run re-reads storage and may clear it on a date change.
        String str = "getCurrentRoomJalderelTime1 roomId = " + roomId + ", 当天累计观赛时长: " + getRoomTimes().get(roomId);
        if (str == null) {
            b.r.c.h.a("content");
            throw null;
        }
        NativeBridge2.INSTANCE.log("TimeCounter", LogLevel.DEBUG, str);
        Integer num = getRoomTimes().get(roomId);
        if (num != null) {
            // A room missing from today's map reads as 0.
            return num.intValue();
        }
        return 0;
    }

    public final void stopTimer() {
        StringBuilder append = StringBuilders.of("stopTimer roomId = ");
        append.append(RoomInfo.companion.getInstance().getRoomId());
        append.append(", 当天累计观赛时长: ");
        append.append(getCurrentRoomTime());
        String sb = append.toString();
        if (sb == null) {
            b.r.c.h.a("content");
            throw null;
        }
        NativeBridge2.INSTANCE.log("TimeCounter", LogLevel.DEBUG, sb);
        ActionLauncher timer = TimeCounter.timerHandle;
        // With no timer set, the call only logs.
        if (timer != null) {
            timer.started = false;
        }
        TimeCounter.timerHandle = null;
    }

    public final void saveTime() {
        try {
            b.h.a_2 resultCompanion = b.h.c;
            String roomId = RoomInfo.companion.getInstance().getRoomId();
            Integer storedTime = roomTimes.get(roomId);
            // Example: if roomTimes holds 30 for the room and the time0 duration is 12, the sum is
            // 42, which is stored here and then reported for that room id.
            lazyInstance = (storedTime != null ? storedTime.intValue() : 0)
                    + StatisticalTime.companion.getInstance().getTicketsInfo();
            DataReporter dataReporter = DataReporter.instance;

            dataReporter.setJalderelTime1(lazyInstance, roomId);
        } catch (Throwable th) {
            b.h.a_2 resultCompanion = b.h.c;
        }
    }
}
