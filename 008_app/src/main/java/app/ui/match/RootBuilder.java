package app.ui.match;

/**
 * Stateless root builder; it adds the player list to the root.
 */
public final class RootBuilder extends t.p.c.k implements t.p.b.b {
   public static final RootBuilder INSTANCE = new RootBuilder();

   public RootBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      // Null root throws before anything is added.
      s.b.a.a.c.f root = (s.b.a.a.c.f) arg;
      if (root != null) {
         s.b.a.a.a.i.d(root, PlayerListBuilder.INSTANCE);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
