/*
 * Builds the page's main column. After ColumnChartConfig's attributes, it adds a spacer image, a
 * MatchPage2 set up by SettingsConfigurer and a div set up by RoomEventBinder. Last comes a bound
 * section whose contents MatchSectionBuilder builds from the value that ScoreProviderGetter
 * supplies.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class PageInitBuilder extends Lambda implements Function1 {
   public final ModuleSetup owner;

   public PageInitBuilder(ModuleSetup owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      DivView column = (DivView) arg;
      if (column != null) {
         column.attr(ColumnChartConfig.INSTANCE);
         column.addChild(new ImageView(), SpacerStyleBuilder.INSTANCE);
         column.addChild(new MatchPage2(), new SettingsConfigurer(this));
         column.addChild(new DivView(), new RoomEventBinder(this));
         // vbind takes the getter itself, not its result, so the framework reads the value when it
         // builds the section.
         ViewDsl.vbind(column, new ScoreProviderGetter(this), new MatchSectionBuilder(this));
         return Unit.INSTANCE;
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
