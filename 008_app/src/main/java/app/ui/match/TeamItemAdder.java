/*
 * Called with a loop view and one TeamData item, adds a SettlementRoute child. The item goes to a
 * TeamItemBinder so that child can bind the row's values.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.LoopView;

public final class TeamItemAdder extends Lambda implements Function2 {
   public static final TeamItemAdder INSTANCE = new TeamItemAdder();

   public TeamItemAdder() {
      super(2);
   }

   @Override
   public Object invoke(Object arg, Object itemArg) {
      ViewContainer container = (LoopView) arg;
      TeamData item = (TeamData) itemArg;
      // The container is checked before the item, so when both are null the error names the
      // receiver.
      if (container != null) {
         if (item != null) {
            container.addChild(new SettlementRoute(), new TeamItemBinder(item));
            return Unit.INSTANCE;
         } else {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
         }
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
