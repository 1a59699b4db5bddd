package app.ui.match;

import app.widget.panel.PanelView;

/**
 * Builder lambda that nests the round detail content into a panel and keeps this lambda as the
 * content's owner.
 */
public final class RoundDetailStyler extends t.p.c.k implements t.p.b.b {
    public final RoundDetailHost detailOwner;

    @Override
    public Object a(Object obj) {
        s.b.a.a.a.r receiver$0 = (PanelView) obj;
        if (receiver$0 != null) {
            receiver$0.b(new RoundDetailContent(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public RoundDetailStyler(RoundDetailHost roundDetailHost) {
        super(1);
        this.detailOwner = roundDetailHost;
    }
}
