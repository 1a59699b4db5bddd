package app.ui.match;

/**
 * Fills a settlement page with the value binder for the owning button group.
 */
public final class TeamViewBuilder extends t.p.c.k implements t.p.b.b {
   public final ButtonGroupRenderer owner;

   public TeamViewBuilder(ButtonGroupRenderer owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public Object a(Object arg) {
      // Null input throws through the null-check helper before the binder is added.
      s.b.a.a.a.r view = (SettlementPage) arg;
      if (view != null) {
         view.b(new ValueBinder(this));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
