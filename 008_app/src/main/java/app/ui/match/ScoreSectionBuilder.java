package app.ui.match;

/**
 * Builds the score section: the team bar style is applied first, then the scoreboard row.
 */
public final class ScoreSectionBuilder extends t.p.c.k implements t.p.b.b {
   public final BombStateActionBinder owner;

   public ScoreSectionBuilder(BombStateActionBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.k column = (s.b.a.a.m.k) arg;
      if (column != null) {
         column.b(TeamBarStyler.INSTANCE);
         // The row builder climbs the owner chain through this instance to reach the panel view.
         s.b.a.a.a.i.e(column, new ScoreboardRowBuilder(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
