package app.bridge2;

import com.tencent.kuikly.core.module.BridgeModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import app.jalderel.base.BaseInfo;
import com.tencent.kuikly.core.module.SharedPreferencesModule;

public final class CardStatusStore {
   public static final CardStatusStore INSTANCE = new CardStatusStore();

   /**
    * Stores the given value as the card entry status under a per-openId2 key.
    */
   public final void reportAndThrow(String key) {
      SharedPreferencesModule preferences = NativeBridge2.INSTANCE.getSharedPreferences();
      BaseInfo.Companion baseInfoCompanion = BaseInfo.companion;
      BaseInfo baseInfo;
      String openId2;
      if (baseInfoCompanion != null && (baseInfo = baseInfoCompanion.getInstance()) != null) {
         openId2 = baseInfo.getOpenId2();
      } else {
         openId2 = null;
      }
      preferences.put(new StringBuilder().append("card_entry_status_").append(openId2).toString(), key);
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
      // The lookup key must match the one RoomTimeCounter resets.
      String stored = preferences.callNative(false, "getItem", new StringBuilder().append("todayTotalTime0_").append(openId2).toString(), null, true).toString();
      // Nothing stored yields an empty object, so callers never get null.
      if (stored.length() > 0) {
         todayTime = new JSONObject(stored);
      }

      return todayTime == null ? new JSONObject() : todayTime;
   }
}
