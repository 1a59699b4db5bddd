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

public final class TimeCounter {
   public static final TimeCounter.Companion companion = new TimeCounter.Companion(null);
   public static final Lazy lazyInstance$delegate = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, UIInfoFactory.INSTANCE);
   public JSONObject timerHandle;

   public TimeCounter() {
   }

   /**
    * Replaces the held object wholesale; no merge with earlier data.
    */
   public final void updateUiInfo(JSONObject data) {
      this.timerHandle = data;
      NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, "update ui info");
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
       * Returns the shared instance, built once by UIInfoFactory under a synchronized lazy.
       */
      public final TimeCounter getInstance() {
         Lazy lazy = TimeCounter.lazyInstance$delegate;
         KProperty property = $$delegatedProperties[0];
         return (TimeCounter) lazy.getValue();
      }
   }
}
