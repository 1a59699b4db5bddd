/*
 * Configures a SettlementPage with a ValueBinder that receives this builder and, through it, the
 * ButtonGroupRenderer owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class TeamViewBuilder extends Lambda implements Function1 {
   public final ButtonGroupRenderer owner;

   public TeamViewBuilder(ButtonGroupRenderer owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      // A view of another type fails the cast before the null check runs.
      ViewNode view = (SettlementPage) arg;
      if (view != null) {
         view.attr(new ValueBinder(this));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
