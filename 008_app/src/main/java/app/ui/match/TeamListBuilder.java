/*
 * Configures a bold text view with a ScoreCountLabelBuilder that receives this builder. The label
 * can then reach back through TableBuilder to the BanMapPanelBuilder.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class TeamListBuilder extends Lambda implements Function1 {
   public final TableBuilder owner;

   public TeamListBuilder(TableBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      // The cast runs before the null check, so another view type fails here.
      ViewNode view = (BoldTextFactory) arg;
      if (view != null) {
         view.attr(new ScoreCountLabelBuilder(this));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
