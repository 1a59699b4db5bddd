/*
 * Keeps a per-user daily record of room times in shared preferences, stored as JSON with a "date"
 * string and a "roomTime" array of objects holding "roomId" and "jalderelTime1". setJalderelTime1
 * reads the current record through getTodayTotalTime, keeps its array only when the stored date
 * equals today's date from the bridge's calendar module, updates or appends the room's entry, and
 * writes the whole record back. getCardEntryStatus reads a separate per-user string. Each
 * preference key is a fixed prefix followed by a value taken from BaseInfo, and that value is
 * "null" when no BaseInfo instance exists.
 */
package app.bridge2;

import app.core.util.ViewBase;
import app.json.model.JsonArray;
import app.json.model.JsonObject;
import app.jalderel.base.BaseInfo;
import app.module.SharedPreferencesModule;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DataReporter extends ViewBase {
    /**
     * Shared instance, created once in the static initializer.
     */
    @NotNull
    public static final DataReporter instance;

    static {
        instance = new DataReporter();
    }

    public DataReporter() {
    }

    /**
     * Writes this room's jalderelTime1 for today into the stored per-user record, adding an entry if
     * the room is new. Only the first entry with a matching roomId is updated.
     */
    public final void setJalderelTime1(int seconds, @NotNull String roomId) {
        String openId = null;
        if (roomId == null) {
            Intrinsics.throwParameterIsNullException("roomId");
            throw null;
        }
        NativeBridge2 INSTANCE = NativeBridge2.INSTANCE;
        long systemTime = INSTANCE.getCurrentTimeMillis();
        // Today's date comes from the bridge's clock and calendar module in "yyyy-MM-dd" form, so
        // it can be compared with the stored date as a plain string.
        String dateStr = INSTANCE.getCalendarModule().formatTime(systemTime, "yyyy-MM-dd");
        JsonObject storedObj = this.getTodayTotalTime();
        // A record from another day, or one with no date, is dropped, and the array starts empty,
        // so earlier days' times are not counted toward today.
        JsonArray roomTimeArray = Intrinsics.areEqual(storedObj.getString("date"), dateStr)
                ? storedObj.getJsonArray("roomTime") : null;
        if (roomTimeArray == null) {
            roomTimeArray = new JsonArray();
        }

        int n = roomTimeArray.length();
        boolean update = false;
        for(int i = 0; i < n; ++i) {
            JsonObject roomObj = roomTimeArray.getObject(i);
            // A null element is replaced by an empty object that has no roomId, so it never
            // matches and that slot stays as it was.
            if (roomObj == null) {
                roomObj = new JsonObject();
            }
            if (Intrinsics.areEqual(roomObj.getString("roomId"), roomId)) {
                roomObj.map.put("jalderelTime1", seconds);
                update = true;
                break;
            }
        }

        // For example, with stored [{"roomId":"r1","jalderelTime1":30}], the call (45, "r2")
        // appends a second entry, while the call (45, "r1") sets r1 to 45.
        if (!update) {
            JsonObject objToAdd = new JsonObject();
            objToAdd.map.put("roomId", roomId);
            objToAdd.map.put("jalderelTime1", seconds);
            roomTimeArray.values.add(objToAdd);
        }

        JsonObject updateObj = new JsonObject();
        // The date is overwritten with today; entries from earlier days are not carried over.
        updateObj.put("date", (Object)dateStr);
        updateObj.map.put("roomTime", roomTimeArray);
        String logMessage = "setJalderelTime1, roomJson: " + updateObj;
        // Hands the record's text to CardStatusStore.getQueryParam under the tag "TimeCounter".
        CardStatusStore.INSTANCE.getQueryParam("TimeCounter", logMessage);

        SharedPreferencesModule preferences = INSTANCE.getSharedPreferences();
        BaseInfo.Companion companion = BaseInfo.companion;
        if (companion != null) {
            BaseInfo baseInfo = companion.getInstance();
            if (baseInfo != null) {
                // openId stays null when BaseInfo or its companion is missing, which gives the key
                // "todayTotalTime0_null".
                openId = baseInfo.getGameId().getString("openId");
            }
        }
        // Replaces the whole stored record, not just this room's entry.
        preferences.putJson("todayTotalTime0_" + openId, updateObj);
    }

    @NotNull
    public final String getCardEntryStatus() {
        SharedPreferencesModule sharedPreferences = NativeBridge2.INSTANCE.getSharedPreferences();
        BaseInfo.Companion companion = BaseInfo.companion;
        BaseInfo baseInfo;
        String userKey;
        if (companion != null && (baseInfo = companion.getInstance()) != null) {
            userKey = baseInfo.getUserKey();
        } else {
            userKey = null;
        }
        // The key is "card_entry_status_" followed by the user key, or "card_entry_status_null"
        // when there is no BaseInfo; the stored string is returned as it is.
        String key = "card_entry_status_" + userKey;
        if (key == null) {
            Intrinsics.throwParameterIsNullException("key");
            throw null;
        }
        return sharedPreferences.getString(key);
    }

    @NotNull
    public final JsonObject getTodayTotalTime() {
        SharedPreferencesModule sharedPreferences = NativeBridge2.INSTANCE.getSharedPreferences();
        BaseInfo.Companion companion = BaseInfo.companion;
        JsonObject jsonObject = null;
        BaseInfo baseInfo;
        String userKey;
        if (companion != null && (baseInfo = companion.getInstance()) != null) {
            userKey = baseInfo.getUserKey();
        } else {
            userKey = null;
        }
        String key = "todayTotalTime0_" + userKey;
        if (key == null) {
            Intrinsics.throwParameterIsNullException("key");
            throw null;
        }

        // An empty stored string yields a fresh empty JsonObject, so callers always get an object;
        // text that is not empty is parsed here, and a parse error is not caught.
        String totalDuration = sharedPreferences.getString(key);
        if (totalDuration.length() > 0) {
            jsonObject = new JsonObject(totalDuration);
        }

        return jsonObject == null ? new JsonObject() : jsonObject;
    }
}
