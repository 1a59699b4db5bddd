/*
 * Picks which view to mount in a bound container from the page's data model. The three team-data
 * models mount a rule chart followed by a battle fragment. Each score or settlement model mounts
 * one matching view with its own setup lambda, and any other model mounts a BanPickPage. Every
 * setup lambda except the default one receives this builder, so it can walk the owner chain back
 * to the page.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.views.BindView;

public final class MatchSectionBuilder extends Lambda implements Function1 {
   public final PageInitBuilder owner;

   public MatchSectionBuilder(PageInitBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object arg) {
      ViewContainer container = (BindView) arg;
      if (container != null) {
         // The page is reached from PageInitBuilder through three owner links and then its
         // enclosing instance.
         PageInitBuilder pageInit = this.owner;

         // Each data model gets its own view; unknown models fall back to the default view
         switch(pageInit.owner.owner.owner.this$0.getDataModel()) {
         case BLAST_TEAM_DATA:
         case HOT_TEAM_DATA:
         case CONTROL_TEAM_DATA:
            // The three team-data models share one layout of two children, added in this order.
            container.addChild(new RuleChartFragment(), new TeamDataSetup(this));
            container.addChild(new BattleFragment(), new BarSeriesInit(this));
            return Unit.INSTANCE;
         case BLAST_SCORE_DATA:
            container.addChild(new MatchPanelView(), new PanelConfigurer(this));
            return Unit.INSTANCE;
         case BLAST_SETTLEMENT_DATA:
         case CONTROL_SETTLEMENT_DATA:
            // Blast and control settlement share ScoreboardScreen, while hot settlement uses
            // RoomChartPage.
            container.addChild(new ScoreboardScreen(), new ChartMatchEventBinder(this));
            return Unit.INSTANCE;
         case HOT_SCORE_DATA:
            container.addChild(new MaskedScoreView(), new HotspotSeriesBuilder(this));
            return Unit.INSTANCE;
         case HOT_SETTLEMENT_DATA:
            container.addChild(new RoomChartPage(), new ReadinessBinder(this));
            return Unit.INSTANCE;
         case CONTROL_SCORE_DATA:
            container.addChild(new BattleViewModel(), new ScoreBinder(this));
            return Unit.INSTANCE;
         default:
            container.addChild(new BanPickPage(), ViewDataChecker.INSTANCE);
            return Unit.INSTANCE;
         }
      } else {
         Intrinsics.checkNotNullParameter(null, "receiver$0");
         throw null;
      }
   }
}
