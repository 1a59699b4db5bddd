package app.ui.match;

/**
 * Builds a match header column: the size is set first, then the team header, then the list.
 */
public final class MatchHeaderBuilder extends t.p.c.k implements t.p.b.b {
   public final SeriesBinder owner;

   public MatchHeaderBuilder(SeriesBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.k column = (s.b.a.a.m.k) arg;
      if (column != null) {
         column.b(ChartRowSizer.INSTANCE);
         // The two children are added in this order, so the team header sits above the list.
         s.b.a.a.a.i.k(column, new TeamHeaderBuilder(this));
         s.b.a.a.a.i.k(column, new ListBuilder2(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
