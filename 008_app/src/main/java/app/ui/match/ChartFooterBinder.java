package app.ui.match;

import app.text.BoldTextFactory;

public final class ChartFooterBinder extends t.p.c.k implements t.p.b.b<BoldTextFactory, t.m> {
    public final TeamPanelBinder2 owner;

    public ChartFooterBinder(TeamPanelBinder2 teamPanelBinder2) {
        super(1);
        this.owner = teamPanelBinder2;
    }

    @Override // t.p.b.b
    public t.m a(BoldTextFactory boldTextFactory) {
        if (boldTextFactory != null) {
            // The NameConfigurer is bound to this binder to reach TeamPanelBinder2.
            boldTextFactory.b(new NameConfigurer(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
