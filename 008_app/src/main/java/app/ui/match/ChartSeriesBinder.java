package app.ui.match;

import app.text.BoldTextFactory;

public final class ChartSeriesBinder extends t.p.c.k implements t.p.b.b<BoldTextFactory, t.m> {
    public final HotspotBlockBuilder owner;

    public ChartSeriesBinder(HotspotBlockBuilder hotspotBlockBuilder) {
        super(1);
        this.owner = hotspotBlockBuilder;
    }

    @Override // t.p.b.b
    public t.m a(BoldTextFactory receiver) {
        if (receiver != null) {
            // A new ScoreConfigurer is built per call so it captures this binder and, through it,
            // the HotspotBlockBuilder.
            receiver.b(new ScoreConfigurer(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
