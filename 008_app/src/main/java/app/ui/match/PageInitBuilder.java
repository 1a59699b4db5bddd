package app.ui.match;

/**
 * Builds the page column in order: style, spacer, match page, room event binder, then the
 * model-driven section.
 */
public final class PageInitBuilder extends t.p.c.k implements t.p.b.b {
   public final ModuleSetup owner;

   public PageInitBuilder(ModuleSetup owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.k column = (s.b.a.a.m.k) arg;
      if (column != null) {
         column.b(ColumnChartConfig.INSTANCE);
         s.b.a.a.a.i.d(column, SpacerStyleBuilder.INSTANCE);
         SettingsConfigurer settings = new SettingsConfigurer(this);
         column.b(new MatchPage2(), settings);
         s.b.a.a.a.i.k(column, new RoomEventBinder(this));
         // The section is rebuilt from the provider; the section builder reads the data model each
         // time.
         s.b.a.a.a.i.a(column, new ScoreProviderGetter(this), new MatchSectionBuilder(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
