package app.ui.match;

/**
 * Shared builder lambda for the battle score title text, half-transparent white, with offset 43.
 */
public final class BattleScoreTitleStyler extends t.p.c.k implements t.p.b.b {
    public static final BattleScoreTitleStyler INSTANCE = new BattleScoreTitleStyler();

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.q0 receiver$0 = (s.b.a.a.m.q0) obj;
        if (receiver$0 != null) {
            receiver$0.j(43.0f);
            receiver$0.q();
            receiver$0.k(8.0f);
            // The value 16777215 has no alpha byte, so the separate 0.5 alpha sets the opacity.
            receiver$0.b(new s.b.a.a.a.l(16777215L, 0.5f));
            receiver$0.b("\u6218\u6597\u8bc4\u5206");
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public BattleScoreTitleStyler() {
        super(1);
    }
}
