/*
 * Fills a conditional view with a single image child, which PlayerListBuilder configures and,
 * through it, BanEmptyMaskBuilder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ConditionView;
import com.tencent.kuikly.core.views.ImageView;

public final class RootBuilder extends Lambda implements Function1 {
   public static final RootBuilder INSTANCE = new RootBuilder();

   public RootBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      ConditionView root = (ConditionView) arg;
      if (root != null) {
         // Both builders are shared singletons, so no enclosing data reaches this image.
         root.addChild(new ImageView(), PlayerListBuilder.INSTANCE);
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
