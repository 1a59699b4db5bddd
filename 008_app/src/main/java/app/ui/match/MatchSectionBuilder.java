package app.ui.match;

/**
 * Builds the match section for the current data model; each branch adds views to the container and
 * always returns the unit value.
 */
public final class MatchSectionBuilder extends t.p.c.k implements t.p.b.b {
   public final PageInitBuilder owner;

   public MatchSectionBuilder(PageInitBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      // A null container is rejected below by the null-check helper, which throws before any view
      // is added.
      s.b.a.a.a.c0 container = (s.b.a.a.c.b) arg;
      if (container != null) {
         PageInitBuilder pageInit = this.owner;

         // Each data model gets its own view; unknown models fall back to the default view
         switch(ScoreController.getDataModelOf(pageInit.owner.owner.owner.this$0)) {
         // The three team-data models share one layout: a chart fragment followed by a battle
         // fragment, added in that order.
         case BLAST_TEAM_DATA:
         case HOT_TEAM_DATA:
         case CONTROL_TEAM_DATA:
            container.b(new RuleChartFragment(), new TeamDataSetup(this));
            container.b(new BattleFragment(), new BarSeriesInit(this));
            return t.m.a;
         case BLAST_SCORE_DATA:
            container.b(new MatchPanelView(), new PanelConfigurer(this));
            return t.m.a;
         case BLAST_SETTLEMENT_DATA:
         case CONTROL_SETTLEMENT_DATA:
            container.b(new ScoreboardScreen(), new ChartMatchEventBinder(this));
            return t.m.a;
         case HOT_SCORE_DATA:
            container.b(new MaskedScoreView(), new HotspotSeriesBuilder(this));
            return t.m.a;
         case HOT_SETTLEMENT_DATA:
            container.b(new RoomChartPage(), new EventListBuilder(this));
            return t.m.a;
         case CONTROL_SCORE_DATA:
            container.b(new BattleViewModel(), new ScoreBinder(this));
            return t.m.a;
         // Models with no case here, including any added later, get the ban-pick page with the
         // shared checker.
         default:
            container.b(new BanPickPage(), ViewDataChecker.INSTANCE);
            return t.m.a;
         }
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
