/*
 * Fills a div styled by TeamBarStyler with one rich-text row. The row is built by
 * ScoreboardRowBuilder, which walks back through this builder's owner to reach the match panel.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.RichTextView;

public final class ScoreSectionBuilder extends Lambda implements Function1 {
   /**
    * Nested builders follow this link upward to find the MatchPanelView.
    */
   public final BombStateActionBinder owner;

   public ScoreSectionBuilder(BombStateActionBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      DivView column = (DivView) arg;
      if (column != null) {
         column.attr(TeamBarStyler.INSTANCE);
         column.addChild(new RichTextView(), new ScoreboardRowBuilder(this));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
