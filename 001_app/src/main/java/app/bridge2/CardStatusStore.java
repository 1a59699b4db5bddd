/*
 * Keeps two per-user records in the page's shared preferences, each under a fixed prefix followed
 * by the player's openId2: a card entry status string, and a record of today's jalderelTime1 per
 * room. setJalderelTime1 reads the stored record through getTodayTimeInfo, updates or appends the
 * room's entry, and writes back a new record dated today. When no BaseInfo instance is available,
 * the key ends in the text "null", so every such caller shares one entry.
 */
package app.bridge2;

import com.tencent.kuikly.core.module.BridgeModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import app.jalderel.base.BaseInfo;
import app.json.model.JsonArray;
import app.bridge.storage.SharedPreferencesModule;

public final class CardStatusStore {
   public static final CardStatusStore INSTANCE = new CardStatusStore();

   /**
    * Stores the given value as the card entry status under "card_entry_status_" plus openId2, the
    * same key getCardEntryStatus reads back.
    */
   public final void reportAndThrow(String key) {
      SharedPreferencesModule preferences = NativeBridge2.INSTANCE.getSharedPreferences();
      BaseInfo.Companion baseInfoCompanion = BaseInfo.companion;
      BaseInfo baseInfo;
      String openId2;
      // openId2 falls back to null when either the companion or its instance is missing, and
      // appending it then puts the text "null" into the key.
      if (baseInfoCompanion != null && (baseInfo = baseInfoCompanion.getInstance()) != null) {
         openId2 = baseInfo.getOpenId2();
      } else {
         openId2 = null;
      }
      preferences.putString(new StringBuilder().append("card_entry_status_").append(openId2).toString(), key);
   }

   /**
    * The last card entry status the entry page stored (e.g. "pageDidAppear_r1"); "" if none.
    */
   public final String getCardEntryStatus() {
      BaseInfo baseInfo = BaseInfo.companion.getInstance();
      // This key must match the one reportAndThrow writes, or the stored status is never found.
      return NativeBridge2.INSTANCE.getSharedPreferences().callNative(false, "getItem",
              "card_entry_status_" + (baseInfo != null ? baseInfo.getOpenId2() : null), null, true).toString();
   }

   /**
    * Writes this room's jalderelTime1 for today into the stored per-user record, adding an entry if
    * the room is new. Only the first entry with a matching roomId is updated.
    */
   public final void setJalderelTime1(int seconds, String roomId) {
      NativeBridge2 bridge = NativeBridge2.INSTANCE;
      // The day comes from the host calendar time as yyyy-MM-dd text, so a stored record is reused
      // only while its date text equals today's exactly.
      String date = bridge.formatTime(bridge.getCurrentTimeMillis(), "yyyy-MM-dd");
      JSONObject stored = getTodayTimeInfo();
      // Only a record dated today lends its roomTime array; a record from any other day, or one
      // without that array, yields null here.
      JsonArray roomTimes = date.equals(stored.optString("date")) ? stored.optJSONArray("roomTime") : null;
      if (roomTimes == null) {
         roomTimes = new JsonArray();
      }
      boolean updated = false;
      // Example: entries [A:10, B:20] with roomId B and 35 seconds become [A:10, B:35]; roomId C
      // instead appends C:35.
      for (int i = 0; i < roomTimes.length(); i++) {
         JSONObject room = roomTimes.getObject(i);
         // A null element is replaced by a throwaway object, so it never matches.
         if (room != null && roomId.equals(room.optString("roomId"))) {
            room.put("jalderelTime1", seconds);
            updated = true;
            break;
         }
      }
      if (!updated) {
         JSONObject room = new JSONObject();
         room.put("roomId", roomId);
         room.put("jalderelTime1", seconds);
         // The new entry is added straight to the array's backing list.
         roomTimes.values.add(room);
      }
      // The date is overwritten with today; entries from earlier days are not carried over.
      JSONObject today = new JSONObject();
      today.put("date", date);
      today.put("roomTime", roomTimes);
      // Passes the "TimeCounter" tag and the new record's text to the same-named class in the
      // debug package, not to this one.
      app.bridge2.debug.CardStatusStore.INSTANCE.getQueryParam("TimeCounter", "setJalderelTime1, roomJson: " + today);
      BaseInfo baseInfo = BaseInfo.companion.getInstance();
      // Written with putJson under the key getTodayTimeInfo reads, so the whole stored record is
      // replaced, not merged.
      bridge.getSharedPreferences().putJson("todayTotalTime0_" + (baseInfo != null ? baseInfo.getOpenId2() : null), today);
   }

   public final JSONObject getTodayTimeInfo() {
      BridgeModule preferences = NativeBridge2.INSTANCE.getSharedPreferences();
      BaseInfo.Companion baseInfoCompanion = BaseInfo.companion;
      JSONObject todayTime = null;
      BaseInfo baseInfo;
      String openId2;
      if (baseInfoCompanion != null && (baseInfo = baseInfoCompanion.getInstance()) != null) {
         openId2 = baseInfo.getOpenId2();
      } else {
         openId2 = null;
      }
      // An empty stored string means no record; a non-empty one is parsed as JSON, and nothing in
      // this method catches a parse failure.
      String stored = preferences.callNative(false, "getItem", new StringBuilder().append("todayTotalTime0_").append(openId2).toString(), null, true).toString();
      if (stored.length() > 0) {
         todayTime = new JSONObject(stored);
      }

      // Callers get an object, never null, so they can chain optString and optJSONArray without a
      // null check.
      return todayTime == null ? new JSONObject() : todayTime;
   }
}
