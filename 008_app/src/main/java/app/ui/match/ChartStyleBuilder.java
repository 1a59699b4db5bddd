package app.ui.match;

/**
 * Stateless shared instance. It applies the chart item builder to the receiver.
 */
public final class ChartStyleBuilder extends t.p.c.k implements t.p.b.b {
    public static final ChartStyleBuilder INSTANCE = new ChartStyleBuilder();

    public ChartStyleBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.c.f fVar = (s.b.a.a.c.f) o;
        if (fVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        s.b.a.a.a.i.d(fVar, ChartItemBuilder.INSTANCE);
        return t.m.a;
    }
}
