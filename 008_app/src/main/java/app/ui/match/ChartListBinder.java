package app.ui.match;

public final class ChartListBinder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.j, t.m> {
    public final TeamScoreCell owner;

    public ChartListBinder(TeamScoreCell teamScoreCell) {
        super(1);
        this.owner = teamScoreCell;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.j receiver) {
        if (receiver != null) {
            // A fresh ClickHandler bound to this binder, so clicks resolve against the owning
            // TeamScoreCell.
            receiver.a(new ClickHandler(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
