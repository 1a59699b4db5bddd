package app.ui.match;

/**
 * Shared stateless builder lambda that only applies the battle score attributes to its receiver.
 */
public final class BattleScoreStyler extends t.p.c.k implements t.p.b.b {
    public static final BattleScoreStyler INSTANCE = new BattleScoreStyler();

    @Override
    public Object a(Object obj) {
        // A null receiver fails through the named null report, not with a cast error.
        s.b.a.a.a.r receiver$0 = (s.b.a.a.m.q) obj;
        if (receiver$0 != null) {
            receiver$0.b(BattleScoreAttr.INSTANCE);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public BattleScoreStyler() {
        super(1);
    }
}
