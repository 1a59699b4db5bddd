package app.ui.match;

/**
 * Stateless builder for a panel with 18.0 set after layout and a white fill at 0.06 opacity.
 */
public final class PanelStyleBuilder extends t.p.c.k implements t.p.b.b {
   public static final PanelStyleBuilder INSTANCE = new PanelStyleBuilder();

   public PanelStyleBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.i attrs = (s.b.a.a.m.i) arg;
      if (attrs != null) {
         // Applied before the size and colour, following the order of the calls.
         attrs.n();
         attrs.b(18.0F);
         attrs.a(new s.b.a.a.a.l(16777215L, 0.06F));
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
