package app.ui.match;

/**
 * Row setup: applies the row style, then the chart series configuration, then the control panel,
 * in that order.
 */
public final class RowInitializer extends t.p.c.k implements t.p.b.b {
    public final RowOwner owner;
    public RowInitializer(RowOwner owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k)arg;
        if (receiver != null) {
            receiver.b(RowStyle.INSTANCE);
            s.b.a.a.a.i.k(receiver, new ChartSeriesConfigurer2(this));
            s.b.a.a.a.i.k(receiver, new ControlPanelSetup(this));
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
