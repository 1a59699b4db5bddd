/*
 * Provides the session ticket data read from the native side through one lazily created instance.
 * getTicketsInfo asks NativeBridge2 for ticketsInfo, parses it and caches the object.
 * NativeBridge2.hasValidToken and the signed POST path read tmesStoken from it. getInstance works
 * like RoomInfo's, through a SYNCHRONIZED Lazy built by TicketsInfoFactory.
 */
package app.info2;

import app.bridge.empty.LogLevel;
import app.bridge.empty.NativeBridge2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class TicketsInfo {
   public static final TicketsInfo.Companion companion = new TicketsInfo.Companion((DefaultConstructorMarker) null);
   public static final Lazy instanceLazy$delegate = a.a.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, TicketsInfoFactory.INSTANCE);
   /**
    * Null until a parse succeeds; once set, it is returned without asking the native side again.
    */
   public a.a.a.a.i.b.a.c cachedInfo;

   public TicketsInfo() {
   }

   // Parses the native "ticketsInfo" data once; an empty object is returned when it is missing or invalid.
   public final a.a.a.a.i.b.a.c getTicketsInfo() {
      a.a.a.a.i.b.a.c info = this.cachedInfo;
      if (info == null) {
         String content = NativeBridge2.instance.getNativeData("ticketsInfo");
         // A blank or unparsable value is not cached, so each later call asks the native side
         // again and returns a new empty object until a parse succeeds.
         if (!StringsKt.isBlank(content)) {
            try {
               // the JSON constructor may throw this exception without declaring it
               if (false) {
                  throw (a.a.a.a.i.b.a.b_2) null;
               }
               info = new a.a.a.a.i.b.a.c(content);
               this.cachedInfo = info;
               NativeBridge2.instance.log("TicketsInfo", LogLevel.DEBUG, "update tickets info");
            } catch (a.a.a.a.i.b.a.b_2 parseError) {
               info = new a.a.a.a.i.b.a.c();
            }
         } else {
            info = new a.a.a.a.i.b.a.c();
         }
      }
      return info;
   }

   public TicketsInfo(DefaultConstructorMarker marker) {
   }

   public static final class Companion {
      public static final KProperty[] $$delegatedProperties;

      static {
         KProperty[] properties = new KProperty[1];
         PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TicketsInfo.Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
         Reflection.property1(instanceProperty);
         properties[0] = instanceProperty;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      public final TicketsInfo getInstance() {
         Lazy lazy = TicketsInfo.instanceLazy$delegate;
         KProperty property = $$delegatedProperties[0];
         return (TicketsInfo) lazy.getValue();
      }

      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
