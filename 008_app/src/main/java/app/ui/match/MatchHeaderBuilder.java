/*
 * Fills a div column sized by ChartRowSizer with two child divs in order: a team header from
 * TeamHeaderBuilder, then a list from ListBuilder2.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class MatchHeaderBuilder extends Lambda implements Function1 {
   public final SeriesBinder owner;

   public MatchHeaderBuilder(SeriesBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      DivView column = (DivView) arg;
      if (column != null) {
         column.attr(ChartRowSizer.INSTANCE);
         // Both child builders receive this instance, so they can reach the SeriesBinder owner and
         // its enclosing data.
         column.addChild(new DivView(), new TeamHeaderBuilder(this));
         column.addChild(new DivView(), new ListBuilder2(this));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
