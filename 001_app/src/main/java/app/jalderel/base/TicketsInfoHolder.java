package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.json.model.JsonException;
import app.json.model.JsonObject;
import b.r.c.r;

public final class TicketsInfoHolder {
   public static final TicketsInfoHolder.Companion companion = new TicketsInfoHolder.Companion(null);
   public static final b.c instance$delegate = LazyUtil.createLazy(b.e.SYNCHRONIZED, TicketsInfoCreator.INSTANCE);
   public JsonObject ticketsInfo;

   public final JsonObject getTicketsInfo() {
      // Cached after the first successful parse; an empty or unparsable value is returned as a
      // fresh empty object each call and never cached, so the native data is read again next time.
      JsonObject info = this.ticketsInfo;
      if (info == null) {
         String infoText = NativeBridge2.INSTANCE.getNativeData("ticketsInfo");
         if (!b.w.e.b(infoText)) {
            try {
               info = new JsonObject(infoText);
               this.ticketsInfo = info;
               NativeBridge2.INSTANCE.log("TicketsInfo", LogLevel.DEBUG, "tickets info loaded");
            } catch (Exception e) {
               // the JSON constructor does not declare JsonException, so it is caught through Exception
               if (!(e instanceof JsonException)) {
                  // Only JSON parse failures fall back to an empty object; any other exception
                  // propagates to the caller.
                  throw e;
               }
               info = new JsonObject();
            }
         } else {
            info = new JsonObject();
         }
      }

      return info;
   }

   public TicketsInfoHolder(b.r.c.e marker) {
   }

   public TicketsInfoHolder() {
   }

   public static final class Companion {
      public static final b.u.h[] $$delegatedProperties;

      static {
         b.u.h[] properties = new b.u.h[1];
         b.r.c.n reference = new b.r.c.n(r.a(Companion.class), "instance",
                 "getInstance()Lcom/tencent/tmes/jalderel/base/TicketsInfo;");
         r.a.a(reference);
         properties[0] = reference;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      public Companion(b.r.c.e marker) {
      }

      /**
       * Returns the shared holder, created once under a synchronized lazy so concurrent first
       * calls see the same instance.
       */
      public final TicketsInfoHolder getInstance() {
         b.c lazy = TicketsInfoHolder.instance$delegate;
         b.u.h property = $$delegatedProperties[0];
         return (TicketsInfoHolder) lazy.a();
      }
   }
}
