/*
 * Registers a ScoreRefreshHandler as the intercepted handler of a click event node. The handler
 * gets this builder, so it can reach the owning PairedCallbacks.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class ActionBuilder extends Lambda implements Function1 {
   public final PairedCallbacks owner;

   public ActionBuilder(PairedCallbacks owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      ClickEventNode events = (ClickEventNode) arg;
      if (events != null) {
         events.intercepted(new ScoreRefreshHandler(this));
         return Unit.INSTANCE;
      } else {
         // A null node goes to Kotlin's null-parameter check, which throws, so the call never
         // returns normally.
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
