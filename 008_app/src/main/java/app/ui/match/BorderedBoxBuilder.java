package app.ui.match;

/**
 * Stateless builder for a 25 by 21 box with a faint fill and a 1.0 solid border.
 */
public final class BorderedBoxBuilder extends t.p.c.k implements t.p.b.b {
   public static final BorderedBoxBuilder INSTANCE = new BorderedBoxBuilder();

   public BorderedBoxBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.i attrs = (s.b.a.a.m.i) arg;
      if (attrs != null) {
         attrs.a(25.0F, 21.0F);
         // Fill and border both use 0.07 opacity, so the box stays barely visible.
         attrs.a(new s.b.a.a.a.l(0L, 0.07F));
         attrs.a(new s.b.a.a.a.j(1.0F, s.b.a.a.a.k.SOLID, new s.b.a.a.a.l(16777215L, 0.07F)));
         attrs.n();
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
