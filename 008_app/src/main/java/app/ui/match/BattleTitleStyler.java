package app.ui.match;

/**
 * Same title as the battle score title, but with offset 34 where that one uses 43.
 */
public final class BattleTitleStyler extends t.p.c.k implements t.p.b.b {
    public static final BattleTitleStyler INSTANCE = new BattleTitleStyler();

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.q0 receiver$0 = (s.b.a.a.m.q0) obj;
        if (receiver$0 != null) {
            receiver$0.j(34.0f);
            receiver$0.q();
            receiver$0.k(8.0f);
            receiver$0.b(new s.b.a.a.a.l(16777215L, 0.5f));
            receiver$0.b("\u6218\u6597\u8bc4\u5206");
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public BattleTitleStyler() {
        super(1);
    }
}
