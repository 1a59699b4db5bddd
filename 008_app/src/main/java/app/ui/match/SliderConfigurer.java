package app.ui.match;

/**
 * Slider label that is 21.5 wide. Its other dimension is taken from values at index, so index must
 * be inside the list bounds.
 */
public final class SliderConfigurer extends t.p.c.k implements t.p.b.b {
    public final ChartSizeBinder host;

    public SliderConfigurer(ChartSizeBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.q0 receiver = (s.b.a.a.m.q0) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.j(21.5f);
        ChartSizeBinder chartSizeBinder = this.host;
        receiver.d(((Number) chartSizeBinder.values.get(chartSizeBinder.index)).floatValue());
        receiver.q();
        receiver.k(9.0f);
        // A fixed RGB value at 70 percent alpha.
        receiver.b(new s.b.a.a.a.l(9872051L, 0.7f));
        receiver.b(this.host.text);
        return t.m.a;
    }
}
