/*
 * Holds the host's tickets info as JSON in one lazily created instance. getTicketsInfo asks the
 * host for ticketsInfo until a non-blank, parseable answer arrives, then keeps that answer for
 * later calls. Blank or bad answers yield an empty object that is not kept.
 * NativeBridge2.isLoggedIn and HttpManager read tmesStoken from it.
 */
package app.jalderel.base;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;

public final class TicketsInfoHolder {
   public static final TicketsInfoHolder.Companion companion = new TicketsInfoHolder.Companion(null);
   /**
    * SYNCHRONIZED mode means the factory runs at most once, even when threads race on getInstance.
    */
   public static final Lazy instance$delegate = LazyUtil.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, Creator.instance);
   /**
    * Stays null until a good answer is parsed; nothing here resets it.
    */
   public JSONObject ticketsInfo;

   public final JSONObject getTicketsInfo() {
      JSONObject info = this.ticketsInfo;
      if (info == null) {
         String infoText = NativeBridge2.INSTANCE.getNativeData("ticketsInfo");
         // A blank answer is not cached, so the host is asked again on the next call.
         if (!StringsKt.isBlank(infoText)) {
            try {
               info = new JSONObject(infoText);
               this.ticketsInfo = info;
               NativeBridge2.INSTANCE.log("TicketsInfo", LogLevel.DEBUG, "tickets info loaded");
            } catch (Exception e) {
               // the JSON constructor does not declare JsonException, so it is caught through Exception
               if (!(e instanceof JsonException)) {
                  throw e;
               }
               // A parse failure returns an empty object and leaves ticketsInfo null.
               info = new JSONObject();
            }
         } else {
            info = new JSONObject();
         }
      }

      return info;
   }

   public TicketsInfoHolder(DefaultConstructorMarker marker) {
   }

   public TicketsInfoHolder() {
   }

   public static final class Companion {
      public static final KProperty[] $$delegatedProperties;

      static {
         KProperty[] properties = new KProperty[1];
         PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                 "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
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
      public final TicketsInfoHolder getInstance() {
         Lazy lazy = TicketsInfoHolder.instance$delegate;
         KProperty property = $$delegatedProperties[0];
         return (TicketsInfoHolder) lazy.getValue();
      }
   }
}
