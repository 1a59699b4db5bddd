/*
 * Fills a div column in three steps: it applies PaddingBinder's attributes, adds a bold text child
 * set up by ScoreListBuilder, then adds a conditional child. ShapeStyler builds that child
 * depending on NoneStateCheck.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class MatchFooterBuilder extends Lambda implements Function1 {
   public final PickPanelBuilder owner;

   public MatchFooterBuilder(PickPanelBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      DivView column = (DivView) arg;
      if (column != null) {
         column.attr(PaddingBinder.INSTANCE);
         column.addChild(new BoldTextFactory(), new ScoreListBuilder(this));
         // The condition object and the builder are passed, not their results, so the view
         // framework decides when to build the child.
         ViewDsl.vif(column, new NoneStateCheck(this), ShapeStyler.INSTANCE);
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
