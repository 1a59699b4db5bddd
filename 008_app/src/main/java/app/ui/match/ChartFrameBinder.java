package app.ui.match;

public final class ChartFrameBinder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.q, t.m> {
    public final ScoreSettlementBlock owner;

    public ChartFrameBinder(ScoreSettlementBlock scoreSettlementBlock) {
        super(1);
        this.owner = scoreSettlementBlock;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.q receiver) {
        if (receiver != null) {
            // A new win icon painter per frame, able to read the settlement block's view state.
            receiver.b(new TeamWinIconPainter(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
