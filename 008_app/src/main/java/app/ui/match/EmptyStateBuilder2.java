/*
 * Configures an image view by applying the shared MapBackgroundBuilder2 attribute block to it.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import com.tencent.kuikly.core.views.ImageView;

public final class EmptyStateBuilder2 extends Lambda implements Function1 {
   public static final EmptyStateBuilder2 INSTANCE = new EmptyStateBuilder2();

   public EmptyStateBuilder2() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      // The cast runs before the null check, so a view of another type fails with
      // ClassCastException, while null reaches the check below.
      ViewNode view = (ImageView) arg;
      if (view != null) {
         view.attr(MapBackgroundBuilder2.INSTANCE);
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
