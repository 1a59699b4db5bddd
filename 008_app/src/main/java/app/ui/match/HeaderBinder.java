package app.ui.match;

/**
 * Fills the receiver with a HeaderConfigurer, whose four-step host chain reaches
 * BattleModeFragment.
 */
public final class HeaderBinder extends t.p.c.k implements t.p.b.b {
    public final ChartLayoutBuilder host;

    public HeaderBinder(ChartLayoutBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.a.r receiver = (s.b.a.a.m.q) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(new HeaderConfigurer(this));
        return t.m.a;
    }
}
