package app.ui.match;

/**
 * Stateless builder that adds the side-change icon to the view.
 */
public final class IconSectionBuilder extends t.p.c.k implements t.p.b.b {
   public static final IconSectionBuilder INSTANCE = new IconSectionBuilder();

   public IconSectionBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      // Null input throws through the null-check helper.
      s.b.a.a.a.r view = (s.b.a.a.m.q) arg;
      if (view != null) {
         view.b(SideChangeIconBuilder.INSTANCE);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
