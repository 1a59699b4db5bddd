package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.CardStatusStore;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.module.SharedPreferencesModule;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RoomTimeCounter {
   public static final RoomTimeCounter instance = new RoomTimeCounter();

   static {
      new LinkedHashMap<>();
   }

   public final Map<String, Integer> getRoomTimes() {
      Map<String, Integer> list = new LinkedHashMap<>();
      JSONObject cardStatus = CardStatusStore.INSTANCE.getTodayTimeInfo();
      NativeBridge2 bridge = NativeBridge2.INSTANCE;
      String today = bridge.formatTime(bridge.getCurrentTimeMillis(), "yyyy-MM-dd");
      // A stored record whose date differs from today's formatted date, including one with no date
      // at all, is treated as stale.
      if (!Intrinsics.areEqual((Object) cardStatus.optString("date"), (Object) today)) {
         SharedPreferencesModule preferences = NativeBridge2.INSTANCE.getSharedPreferences();
         BaseInfo.Companion baseInfoCompanion = BaseInfo.companion;
         BaseInfo baseInfo;
         String openId2;
         // A missing BaseInfo gives an openId2 of null, so the key becomes "todayTotalTime0_null".
         if (baseInfoCompanion != null && (baseInfo = baseInfoCompanion.getInstance()) != null) {
            openId2 = baseInfo.getOpenId2();
         } else {
            openId2 = null;
         }
         // the stored record belongs to another day, so it is reset
         preferences.put("todayTotalTime0_" + openId2, new JSONObject());
         // The result is empty for a stale day even before any room time is written again.
         return new LinkedHashMap<>();
      } else {
         JsonArray roomTimes = cardStatus.optJSONArray("roomTime");
         if (roomTimes != null) {
            int count = roomTimes.length();
            for (int index = 0; index < count; ++index) {
               JSONObject jsonObject = roomTimes.getObject(index);
               if (jsonObject == null) {
                  // A null array element still adds an entry, keyed by a missing roomId with time
                  // 0.
                  jsonObject = new JSONObject();
               }

               // Later entries with the same roomId overwrite earlier ones; a missing jalderelTime1
               // counts as 0.
               list.put(jsonObject.optString("roomId"), jsonObject.optInt("jalderelTime1", 0));
            }

            return list;
         } else {
            return new LinkedHashMap<>();
         }
      }
   }

   /**
    * Reads the stored times twice, once for the log and once for the result; an unknown room gives
    * 0.
    */
   public final int getCurrentRoomTime() {
      String roomId = RoomInfo.companion.getInstance().getRoomId();
      String message = "getCurrentRoomJalderelTime1 roomId = " + roomId + ", 当天累计观赛时长: " + (Integer) this.getRoomTimes().get(roomId);
      NativeBridge2.INSTANCE.log("TimeCounter", LogLevel.DEBUG, message);
      Integer time = (Integer) this.getRoomTimes().get(roomId);
      return time != null ? time : 0;
   }
}
