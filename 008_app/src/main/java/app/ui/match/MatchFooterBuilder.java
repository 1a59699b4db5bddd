package app.ui.match;

/**
 * Builds a footer column: the padding is set first, then the score list is added.
 */
public final class MatchFooterBuilder extends t.p.c.k implements t.p.b.b {
   public final PickPanelBuilder owner;

   public MatchFooterBuilder(PickPanelBuilder owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.k column = (s.b.a.a.m.k) arg;
      if (column != null) {
         column.b(PaddingBinder.INSTANCE);
         s.b.a.a.a.i.h(column, new ScoreListBuilder(this));
         // The styled block is added only when the none-state check passes, and the shape style is
         // applied to it.
         s.b.a.a.a.i.b(column, new NoneStateCheck(this), ShapeStyler.INSTANCE);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
