/*
 * Holds one shared room-info JSON object in a public field, created lazily. Companion.getInstance
 * returns the value of a Kotlin Lazy in SYNCHRONIZED mode whose initializer is RoomInfoFactory.
 * The instance is therefore built on the first request, at most once, even across threads.
 */
package app.info2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RoomInfo {
   public static final RoomInfo.Companion companion = new RoomInfo.Companion((DefaultConstructorMarker) null);
   public static final Lazy instanceLazy$delegate = a.a.a.a.a.i.a(LazyThreadSafetyMode.SYNCHRONIZED, RoomInfoFactory.INSTANCE);
   public a.a.a.a.i.b.a.c info;

   public RoomInfo() {
   }

   public RoomInfo(DefaultConstructorMarker marker) {
   }

   public static final class Companion {
      public static final KProperty[] $$delegatedProperties;

      static {
         KProperty[] properties = new KProperty[1];
         // A reflective reference to the instance property, the form Kotlin keeps for a delegated
         // property.
         PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoomInfo.Companion.class), "instance", "getInstance()Lcom/tencent/tmes/jalderel/base/RoomInfo;");
         Reflection.property1(instanceProperty);
         properties[0] = instanceProperty;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      public final RoomInfo getInstance() {
         Lazy lazy = RoomInfo.instanceLazy$delegate;
         KProperty property = $$delegatedProperties[0];
         return (RoomInfo) lazy.getValue();
      }

      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
