package app.ui.match;

/**
 * Column container of 350 by 128 with 36 padding on e() and f(). The fill color has alpha 0.2.
 */
public final class ColumnChartStyle extends t.p.c.k implements t.p.b.b {
    public static final ColumnChartStyle INSTANCE = new ColumnChartStyle();
    public ColumnChartStyle() {
        super(1);
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.i receiver = (s.b.a.a.m.i)arg;
        if (receiver != null) {
            receiver.g(1.5f);
            receiver.e(36.0f);
            receiver.f(36.0f);
            receiver.a(350.0f, 128.0f);
            receiver.a(new s.b.a.a.a.l(4278190080L, 0.2f));
            receiver.a(s.b.a.a.f.b.COLUMN);
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
