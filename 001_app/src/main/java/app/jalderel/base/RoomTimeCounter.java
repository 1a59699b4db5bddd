package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.CardStatusStore;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.json.model.JsonArray;
import app.bridge.storage.SharedPreferencesModule;
import com.tencent.kuikly.core.timer.CountdownTimer;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RoomTimeCounter {
   public static final RoomTimeCounter instance = new RoomTimeCounter();
   /** The running save timer, the time last saved (-1 before any) and today's room times read at start. */
   public static CountdownTimer timerHandle;
   public static int lazyInstance = -1;
   public static Map<String, Integer> roomTimes = new LinkedHashMap<>();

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
         preferences.putJson("todayTotalTime0_" + openId2, new JSONObject());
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
    * Reads today's room times once, then saves the current room's total every second until stopped.
    */
   public final void startTimer() {
      if (timerHandle != null) {
         timerHandle.stop();
      }
      roomTimes = getRoomTimes();
      timerHandle = new CountdownTimer();
      timerHandle.start(0, 1000, app.jalderel.coroutine.RoomTimeCounter.INSTANCE);
   }

   public final void stopTimer() {
      NativeBridge2.INSTANCE.log("TimeCounter", LogLevel.DEBUG, "stopTimer roomId = " + RoomInfo.companion.getInstance().getRoomId()
              + ", 当天累计观赛时长: " + getCurrentRoomTime());
      // Marks the running timer as stopped before dropping the handle so it no longer fires.
      if (timerHandle != null) {
         timerHandle.stop();
      }
      timerHandle = null;
   }

   /** Forgets the room times read at start and the time last saved. */
   public final void clearCache() {
      roomTimes = new LinkedHashMap<>();
      lazyInstance = -1;
   }

   /**
    * The saved total is the room's time read at start plus the host's "time0" duration, for example
    * 30 + 120 = 150.
    */
   public final void saveTime() {
      try {
         String roomId = RoomInfo.companion.getInstance().getRoomId();
         Integer storedTime = roomTimes.get(roomId);
         lazyInstance = (storedTime != null ? storedTime : 0) + StatisticalTime.companion.getInstance().getTicketsInfo();
         CardStatusStore.INSTANCE.setJalderelTime1(lazyInstance, roomId);
      } catch (RuntimeException e) {
         // a failed save is dropped; the next tick saves again
      }
   }

   /**
    * Reads the stored times twice, once for the log and once for the result; an unknown room gives
    * 0.
    */
   public final int getCurrentRoomTime() {
      String roomId = RoomInfo.companion.getInstance().getRoomId();
      String message = "getCurrentRoomJalderelTime1 roomId = " + roomId + ", 当天累计观赛时长: " + this.getRoomTimes().get(roomId);
      NativeBridge2.INSTANCE.log("TimeCounter", LogLevel.DEBUG, message);
      Integer time = this.getRoomTimes().get(roomId);
      return time != null ? time : 0;
   }
}
