package app.ui.match;

/**
 * Two-argument builder that adds one settlement route per team item.
 */
public final class TeamItemAdder extends t.p.c.k implements t.p.b.c {
   public static final TeamItemAdder INSTANCE = new TeamItemAdder();

   public TeamItemAdder() {
      super(2);
   }

   @Override
   public Object a(Object arg, Object itemArg) {
      s.b.a.a.a.c0 container = (s.b.a.a.c.l) arg;
      TeamData item = (TeamData) itemArg;
      // Both container and item must be non-null; each failure throws with its own name.
      if (container != null) {
         if (item != null) {
            TeamItemBinder binder = new TeamItemBinder(item);
            container.b(new SettlementRoute(), binder);
            return t.m.a;
         } else {
            t.p.c.j.a("item");
            throw null;
         }
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
