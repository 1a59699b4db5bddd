package app.ui.match;

/**
 * Stateless builder shared through INSTANCE; it only delegates to the map background builder.
 */
public final class EmptyStateBuilder2 extends t.p.c.k implements t.p.b.b {
   public static final EmptyStateBuilder2 INSTANCE = new EmptyStateBuilder2();

   public EmptyStateBuilder2() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      // Null input throws through the null-check helper instead of adding the background.
      s.b.a.a.a.r view = (s.b.a.a.m.q) arg;
      if (view != null) {
         view.b(MapBackgroundBuilder2.INSTANCE);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
