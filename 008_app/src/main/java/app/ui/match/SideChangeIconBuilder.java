package app.ui.match;

/**
 * Stateless builder for the centred side-change icon.
 */
public final class SideChangeIconBuilder extends t.p.c.k implements t.p.b.b {
   public static final SideChangeIconBuilder INSTANCE = new SideChangeIconBuilder();

   public SideChangeIconBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.n image = (s.b.a.a.m.n) arg;
      if (image != null) {
         // Centred, 31.5 offset and a 17 by 17.5 box; the image is loaded by name with default
         // options.
         image.a(s.b.a.a.f.a.CENTER);
         image.g(31.5F);
         image.a(17.0F, 17.5F);
         s.b.a.a.a.i.a(image, s.b.a.a.a.f0.e.c.b("tmes_side_change.png"), false, 2, null);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
