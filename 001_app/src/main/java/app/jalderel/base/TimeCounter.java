/*
 * Holds the UI info JSON supplied by the host in one lazily created instance, which UIInfoFactory
 * builds. The host pushes new info through updateUiInfo, which replaces the held value and tells
 * the listener. Readers go through getCachedData, which asks the host for "UIInfo" while nothing
 * is held. getTabId reads the current main tab from this data.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import kotlin.text.StringsKt;

public final class TimeCounter {
   public static final TimeCounter.Companion companion = new TimeCounter.Companion(null);
   /**
    * SYNCHRONIZED mode runs UIInfoFactory at most once, and it builds the instance through the
    * marker constructor.
    */
   public static final Lazy lazyInstance$delegate = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, UIInfoFactory.INSTANCE);
   /**
    * The UI info last pushed or fetched; null until then, and set back to null when updateUiInfo
    * receives null.
    */
   public JSONObject timerHandle;
   /** Told each time the host sends new UI info. */
   public Listener listener;

   public interface Listener {
      void onUiInfoUpdated(JSONObject uiInfo);
   }

   public TimeCounter() {
   }

   public final void updateUiInfo(JSONObject data) {
      // A null data clears the held info, so the next getCachedData asks the host again, while the
      // listener gets an empty object instead of null.
      this.timerHandle = data;
      NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, "update ui info");
      if (this.listener != null) {
         // Only one listener is held, and assigning another replaces it.
         this.listener.onUiInfoUpdated(data == null ? new JSONObject() : data);
      }
   }

   /**
    * The held UI info, else the host's "UIInfo"; only a good answer is kept, so a blank or bad one
    * is asked again next time.
    */
   public final JSONObject getCachedData() {
      if (this.timerHandle != null) {
         return this.timerHandle;
      }
      String nativeData = NativeBridge2.INSTANCE.getNativeData("UIInfo");
      if (StringsKt.isBlank(nativeData)) {
         return new JSONObject();
      }
      try {
         JSONObject data = new JSONObject(nativeData);
         this.timerHandle = data;
         NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, data.toString());
         return data;
      } catch (JsonException e) {
         return new JSONObject();
      }
   }

   /**
    * The main tab the player is on ("mainTabStatus" "tabId"); 1 when the UI info has none.
    */
   public final int getTabId() {
      JSONObject mainTabStatus = getCachedData().optJSONObject("mainTabStatus");
      NativeBridge2.INSTANCE.log("UIInfo", LogLevel.ERROR, "parsing tabId success");
      // Example: {"mainTabStatus":{"tabId":3}} gives 3, and UI info with no mainTabStatus object
      // gives 1.
      return mainTabStatus != null ? mainTabStatus.optInt("tabId") : 1;
   }

   public TimeCounter(DefaultConstructorMarker marker) {
   }

   public static final class Companion {
      public static final KProperty[] $$delegatedProperties;

      static {
         KProperty[] properties = new KProperty[1];
         PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                 "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
         Reflection.property1(reference);
         properties[0] = reference;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
      }

      /**
       * Every call returns the same instance, the one the lazy delegate created.
       */
      public final TimeCounter getInstance() {
         Lazy lazy = TimeCounter.lazyInstance$delegate;
         KProperty property = $$delegatedProperties[0];
         return (TimeCounter) lazy.getValue();
      }
   }
}
