/*
 * Stores the latest UI info JSON object in one lazily created instance. setUiInfo replaces the
 * object and logs the update, and getInstance hands out the single instance that UIInfoFactory
 * builds under a SYNCHRONIZED Lazy.
 */
package app.info2;

import app.bridge.empty.LogLevel;
import app.bridge.empty.NativeBridge2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UIInfo {
   public static final UIInfo.Companion companion = new UIInfo.Companion((DefaultConstructorMarker) null);
   public static final Lazy instanceLazy$delegate = a.a.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, UIInfoFactory.INSTANCE);
   /**
    * Null until set; setUiInfo swaps in the new reference and keeps nothing of the previous value.
    */
   public a.a.a.a.i.b.a.c uiInfo;

   public UIInfo() {
   }

   /**
    * Rejects null with Kotlin's parameter-null exception before storing, so this method never
    * resets the field to null.
    */
   public final void setUiInfo(a.a.a.a.i.b.a.c data) {
      if (data == null) {
         Intrinsics.throwParameterIsNullException("data");
         throw null;
      }
      this.uiInfo = data;
      NativeBridge2.instance.log("UIInfo", LogLevel.DEBUG, "update ui info");
   }

   public UIInfo(DefaultConstructorMarker marker) {
   }

   public static final class Companion {
      public static final KProperty[] $$delegatedProperties;

      static {
         KProperty[] properties = new KProperty[1];
         PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UIInfo.Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
         Reflection.property1(instanceProperty);
         properties[0] = instanceProperty;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      /**
       * Each call returns the same object; only the first call runs UIInfoFactory.
       */
      public final UIInfo getInstance() {
         Lazy lazy = UIInfo.instanceLazy$delegate;
         KProperty property = $$delegatedProperties[0];
         return (UIInfo) lazy.getValue();
      }

      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
