package app.ui.match;

public final class ChartLayoutBuilder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.k, t.m> {
    public final ChangeOwner owner;

    public ChartLayoutBuilder(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.k receiver) {
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        // The renderer goes in first, then the rule style, then the action children, so the
        // actions sit after the chart.
        receiver.b(new ChartRenderer(this));
        s.b.a.a.a.i.d(receiver, ChartRuleStyle.INSTANCE);
        s.b.a.a.a.i.g(receiver, new ActionsBuilder(this));
        return t.m.a;
    }
}
