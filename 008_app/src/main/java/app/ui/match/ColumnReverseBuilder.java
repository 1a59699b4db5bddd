package app.ui.match;

/**
 * Stateless builder for a 60-wide column laid out in reverse.
 */
public final class ColumnReverseBuilder extends t.p.c.k implements t.p.b.b {
   public static final ColumnReverseBuilder INSTANCE = new ColumnReverseBuilder();

   public ColumnReverseBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.i attrs = (s.b.a.a.m.i) arg;
      if (attrs != null) {
         attrs.j(60.0F);
         // Reverse order puts the last added child first on screen.
         attrs.a(s.b.a.a.f.b.COLUMN_REVERSE);
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
