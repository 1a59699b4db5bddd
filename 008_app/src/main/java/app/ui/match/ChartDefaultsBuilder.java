package app.ui.match;

/**
 * Stateless shared instance. It applies the default chart style first and then the default event
 * handler.
 */
public final class ChartDefaultsBuilder extends t.p.c.k implements t.p.b.b {
    public static final ChartDefaultsBuilder INSTANCE = new ChartDefaultsBuilder();

    public ChartDefaultsBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.q qVar = (s.b.a.a.m.q) o;
        if (qVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        qVar.b(ChartDefaultsStyler.INSTANCE);
        qVar.a(ChartDefaultsEventHandler.INSTANCE);
        return t.m.a;
    }
}
