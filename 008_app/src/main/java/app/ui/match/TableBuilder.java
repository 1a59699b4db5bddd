/*
 * Fills a div sized by ChartHeaderSizer with four children in order: an image styled by
 * SeriesStyle, bold text from RoundInfoBuilder, an image from TeamLogoHost and bold text from
 * TeamListBuilder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;

public final class TableBuilder extends Lambda implements Function1 {
   public final BanMapPanelBuilder owner;

   public TableBuilder(BanMapPanelBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      DivView column = (DivView) arg;
      if (column != null) {
         column.attr(ChartHeaderSizer.INSTANCE);
         column.addChild(new ImageView(), SeriesStyle.INSTANCE);
         // The three builders created here take this builder so they can reach the
         // BanMapPanelBuilder owner, while SeriesStyle needs no context and is shared.
         column.addChild(new BoldTextFactory(), new RoundInfoBuilder(this));
         column.addChild(new ImageView(), new TeamLogoHost(this));
         column.addChild(new BoldTextFactory(), new TeamListBuilder(this));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
