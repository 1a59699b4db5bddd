/*
 * Configures a SettlementRoute by applying a PickerStateSetter given this binder, which lets the
 * setter read the captured TeamData item.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class TeamItemBinder extends Lambda implements Function1 {
   /**
    * This item is fixed per row and is read when the attributes are applied.
    */
   public final TeamData item;

   public TeamItemBinder(TeamData item) {
      super(1);
      this.item = item;
   }

   @Override
   public Object invoke(Object arg) {
      ViewNode view = (SettlementRoute) arg;
      if (view != null) {
         view.attr(new PickerStateSetter(this));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
