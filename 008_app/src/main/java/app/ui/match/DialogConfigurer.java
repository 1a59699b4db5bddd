package app.ui.match;

/**
 * Applies ChartStyle, adds the header binder, then registers the presenter with the shared
 * ClickBinder2 item lambda.
 */
public final class DialogConfigurer extends t.p.c.k implements t.p.b.b {
    public final ChartAxisBuilder host;

    public DialogConfigurer(ChartAxisBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(ChartStyle.INSTANCE);
        s.b.a.a.a.i.k(receiver, new DialogHeaderBinder(this));
        s.b.a.a.a.i.a(receiver, new DialogPresenter(this), ClickBinder2.INSTANCE);
        return t.m.a;
    }
}
