package app.jalderel.base;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.json.model.JsonObject;
import b.r.c.r;

public final class TimeCounter {
   public static final TimeCounter.Companion companion = new TimeCounter.Companion(null);
   public static final b.c lazyInstance$delegate = LazyUtil.createLazy(b.e.SYNCHRONIZED, UIInfoFactory.INSTANCE);
   public JsonObject timerHandle;

   public TimeCounter() {
   }

   /**
    * Replaces the held object wholesale; no merge with earlier data.
    */
   public final void updateUiInfo(JsonObject data) {
      this.timerHandle = data;
      NativeBridge2.INSTANCE.log("UIInfo", LogLevel.DEBUG, "update ui info");
   }

   public TimeCounter(b.r.c.e marker) {
   }

   public static final class Companion {
      public static final b.u.h[] $$delegatedProperties;

      static {
         b.u.h[] properties = new b.u.h[1];
         b.r.c.n reference = new b.r.c.n(r.a(Companion.class), "instance",
                 "getInstance()Lcom/tencent/tmes/jalderel/base/UIInfo;");
         r.a.a(reference);
         properties[0] = reference;
         $$delegatedProperties = properties;
      }

      public Companion() {
      }

      public Companion(b.r.c.e marker) {
      }

      /**
       * Returns the shared instance, built once by UIInfoFactory under a synchronized lazy.
       */
      public final TimeCounter getInstance() {
         b.c lazy = TimeCounter.lazyInstance$delegate;
         b.u.h property = $$delegatedProperties[0];
         return (TimeCounter) lazy.a();
      }
   }
}
