package app.ui.match;

/**
 * Fills the receiver with a FooterBinder that holds this configurer and, through it,
 * BuilderConfigurer.
 */
public final class FooterConfigurer extends t.p.c.k implements t.p.b.b {
    public final BuilderConfigurer host;

    public FooterConfigurer(BuilderConfigurer host) {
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
        receiver.b(new FooterBinder(this));
        return t.m.a;
    }
}
