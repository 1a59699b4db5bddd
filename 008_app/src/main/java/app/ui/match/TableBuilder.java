package app.ui.match;

/**
 * Builds the table column in order: header size, style, round info, logo host, then the team list.
 */
public final class TableBuilder extends t.p.c.k implements t.p.b.b {
   public final BanMapPanelBuilder owner;

   public TableBuilder(BanMapPanelBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.k column = (s.b.a.a.m.k) arg;
      if (column != null) {
         column.b(ChartHeaderSizer.INSTANCE);
         s.b.a.a.a.i.d(column, SeriesStyle.INSTANCE);
         // Children are added in call order, which fixes their vertical order.
         s.b.a.a.a.i.h(column, new RoundInfoBuilder(this));
         s.b.a.a.a.i.d(column, new TeamLogoHost(this));
         s.b.a.a.a.i.h(column, new TeamListBuilder(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
