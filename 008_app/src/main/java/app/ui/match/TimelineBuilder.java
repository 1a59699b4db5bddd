/*
 * Registers a LicenseChecker as the intercepted handler of a click event node. The checker gets
 * this builder, so it can reach the FeedbackHintText owner.
 */
package app.ui.match;

import app.ui.plugin.ClickEventNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimelineBuilder extends Lambda implements Function1 {
   public final FeedbackHintText owner;

   public TimelineBuilder(FeedbackHintText owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      ClickEventNode view = (ClickEventNode) arg;
      if (view != null) {
         view.intercepted(new LicenseChecker(this));
         return Unit.INSTANCE;
      } else {
         // A null node fails Kotlin's null-parameter check, which throws instead of returning.
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
