package app.ui.match;

/**
 * Shared builder lambda for the placeholder text shown before settlement data exists, with fixed
 * offset, size and packed ARGB color.
 */
public final class SettlementEmptyStyler extends t.p.c.k implements t.p.b.b {
    public static final SettlementEmptyStyler INSTANCE = new SettlementEmptyStyler();

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.q0 receiver$0 = (s.b.a.a.m.q0) obj;
        if (receiver$0 != null) {
            receiver$0.g(84.0f);
            receiver$0.k(10.0f);
            receiver$0.b(new s.b.a.a.a.l(4288719287L));
            receiver$0.b("\u7ed3\u7b97\u6570\u636e\u6682\u672a\u4ea7\u751f");
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public SettlementEmptyStyler() {
        super(1);
    }
}
