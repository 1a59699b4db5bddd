package app.ui.match;

/**
 * Stateless builder for the K/D/A column header label.
 */
public final class KdaHeaderBuilder extends t.p.c.k implements t.p.b.b {
   public static final KdaHeaderBuilder INSTANCE = new KdaHeaderBuilder();

   public KdaHeaderBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.q0 label = (s.b.a.a.m.q0) arg;
      if (label != null) {
         // Width 45 with 8.0 text in white at half opacity, matching the player header.
         label.j(45.0F);
         label.o();
         label.k(8.0F);
         label.b(new s.b.a.a.a.l(16777215L, 0.5F));
         label.b((String)"K/D/A");
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
