package app.ui.match;

/**
 * Stateless builder for the placeholder shown before any settlement data exists.
 */
public final class SettlementEmptyBuilder extends t.p.c.k implements t.p.b.b {
   public static final SettlementEmptyBuilder INSTANCE = new SettlementEmptyBuilder();

   public SettlementEmptyBuilder() {
      super(1);
   }

   @Override
   public Object a(Object arg) {
      s.b.a.a.m.q0 label = (s.b.a.a.m.q0) arg;
      if (label != null) {
         // 84 high with 10.0 text in a fixed grey; the text is constant.
         label.g(84.0F);
         label.k(10.0F);
         label.b(new s.b.a.a.a.l(4288719287L));
         label.b("结算数据暂未产生");
         return t.m.a;
      } else {
         t.p.c.j.a("receiver$0");
         throw null;
      }
   }
}
