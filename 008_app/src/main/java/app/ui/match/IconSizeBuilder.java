package app.ui.match;

/**
 * Stateless builder that sets spacing and a 9.0 text size.
 */
public final class IconSizeBuilder extends t.p.c.k implements t.p.b.b {
   public static final IconSizeBuilder INSTANCE = new IconSizeBuilder();

   public IconSizeBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.y text = (s.b.a.a.m.y) arg;
      if (text != null) {
         text.e(2.5F);
         // Applied between the two sizes; the order follows the calls as written.
         s.b.a.a.a.i.a(text);
         text.k(9.0F);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
