/*
 * On a click, while the native bridge reports that the user is not logged in, routes through the
 * native side to the page's routeSchema. It then reports a real-time tracking event under the
 * page's event id.
 */
package app.ui.match;

import app.jalderel.bridge3.JalderelNativeBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickParams;

public final class ClickHandler2 extends Lambda implements Function1 {
   public final NestedListBuilder owner;

   public ClickHandler2(NestedListBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      ClickParams event = (ClickParams) arg;
      if (event != null) {
         // Only acts while the native side reports no login
         if (!JalderelNativeBridge.Companion.isLoggedIn()) {
            // The enclosing page is reached five owner links up. Its routeSchema and report info
            // are read when the click happens, not when the handler is built.
            JalderelNativeBridge.Companion.schemaRouteByNative(this.owner.owner.owner.owner.owner.this$0.routeSchema);
            ScoreTracker.Companion tracker = ScoreTracker.Companion;
            ScoreTracker.Companion.reportRealTimeData$default(tracker, this.owner.owner.owner.owner.owner.this$0.getReportInfo().eventId, 4, null, null, null, null, 60);
         }

         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "it");
         throw null;
      }
   }
}
