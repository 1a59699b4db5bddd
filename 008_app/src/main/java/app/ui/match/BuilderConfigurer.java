package app.ui.match;

/**
 * Adds a FooterConfigurer holding this builder so the footer can reach ChartFooterBinder.
 */
public final class BuilderConfigurer extends t.p.c.k implements t.p.b.b {
    public final ChartFooterBinder host;

    public BuilderConfigurer(ChartFooterBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.c.f receiver = (s.b.a.a.c.f) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        s.b.a.a.a.i.d(receiver, new FooterConfigurer(this));
        return t.m.a;
    }
}
