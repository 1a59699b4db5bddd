package app.ui.match;

/**
 * Stateless builder for the player column header label.
 */
public final class ChooseHandLabelBuilder extends t.p.c.k implements t.p.b.b {
   public static final ChooseHandLabelBuilder INSTANCE = new ChooseHandLabelBuilder();

   public ChooseHandLabelBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.q0 label = (s.b.a.a.m.q0) arg;
      if (label != null) {
         // Width 41 with 8.0 text in white at half opacity, matching the K/D/A header.
         label.e(8.0F);
         label.j(41.0F);
         label.p();
         label.k(8.0F);
         label.b(new s.b.a.a.a.l(16777215L, 0.5F));
         // Fixed header text, set last after the styling.
         label.b("选手");
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
