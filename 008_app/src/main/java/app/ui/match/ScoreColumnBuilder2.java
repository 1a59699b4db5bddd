package app.ui.match;

/**
 * Builds a score column: the badge style is applied first, then the header wrapper is added.
 */
public final class ScoreColumnBuilder2 extends t.p.c.k implements t.p.b.b {
   public final LinkBinder owner;

   public ScoreColumnBuilder2(LinkBinder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      // Null column throws; the header builder reaches the owning link binder through this
      // instance.
      s.b.a.a.m.k column = (s.b.a.a.m.k) arg;
      if (column != null) {
         column.b(CircleBadgeBuilder.INSTANCE);
         s.b.a.a.a.i.d(column, new HeaderWrapperBuilder(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
