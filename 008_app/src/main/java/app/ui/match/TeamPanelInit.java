package app.ui.match;

/**
 * Builder lambda for the team panel, applying fixed attributes and events and then nesting the
 * panel content, which keeps this lambda as its owner.
 */
public final class TeamPanelInit extends t.p.c.k implements t.p.b.b {
    public final TeamPanelHost panelOwner;

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.k receiver$0 = (s.b.a.a.m.k) obj;
        if (receiver$0 != null) {
            receiver$0.b(TeamPanelAttr.INSTANCE);
            receiver$0.a(TeamPanelEvent.INSTANCE);
            s.b.a.a.a.i.k(receiver$0, new TeamPanelContent(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public TeamPanelInit(TeamPanelHost panelHost) {
        super(1);
        this.panelOwner = panelHost;
    }
}
