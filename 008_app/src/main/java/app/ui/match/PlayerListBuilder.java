package app.ui.match;

/**
 * Stateless shared builder; it adds the ban empty mask to the given view.
 */
public final class PlayerListBuilder extends t.p.c.k implements t.p.b.b {
   public static final PlayerListBuilder INSTANCE = new PlayerListBuilder();

   public PlayerListBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      // Null input throws through the null-check helper before anything is added.
      s.b.a.a.a.r view = (s.b.a.a.m.q) arg;
      if (view != null) {
         view.b(BanEmptyMaskBuilder.INSTANCE);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
