package app.ui.match;

/**
 * Stateless shared builder; it adds the score background to the view.
 */
public final class StatsRowBuilder extends t.p.c.k implements t.p.b.b {
   public static final StatsRowBuilder INSTANCE = new StatsRowBuilder();

   public StatsRowBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      // Null input throws through the null-check helper.
      s.b.a.a.a.r view = (s.b.a.a.m.q) arg;
      if (view != null) {
         view.b(ScoreBackgroundBuilder.INSTANCE);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
