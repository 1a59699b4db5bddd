/*
 * Fills a div styled by CircleBadgeBuilder with one image child. Its setup, HeaderWrapperBuilder,
 * receives this builder and through it the LinkBinder owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

public final class ScoreColumnBuilder2 extends Lambda implements Function1 {
   /**
    * This field is kept so that nested builders can walk up to the enclosing scope's data.
    */
   public final LinkBinder owner;

   public ScoreColumnBuilder2(LinkBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      DivView column = (DivView) arg;
      if (column != null) {
         column.attr(CircleBadgeBuilder.INSTANCE);
         column.addChild(new ImageView(), new HeaderWrapperBuilder(this));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
