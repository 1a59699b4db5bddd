package app.ui.match;

/**
 * Registers two binders on MatchPanelView, state first and end second. Both keep this configurer
 * as host.
 */
public final class PanelConfigurer extends t.p.c.k implements t.p.b.b {
    public final PanelHost host;

    public PanelConfigurer(PanelHost host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        MatchPanelView receiver = (MatchPanelView) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(new PanelStateBinder(this));
        receiver.a(new PanelEndBinder(this));
        return t.m.a;
    }
}
