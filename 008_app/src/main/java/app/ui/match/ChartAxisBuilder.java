package app.ui.match;

public final class ChartAxisBuilder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.k, t.m> {
    public final ChartGridBuilder owner;

    public ChartAxisBuilder(ChartGridBuilder chartGridBuilder) {
        super(1);
        this.owner = chartGridBuilder;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.k receiver) {
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        // The column style is applied first, then the loading child is added inside the container
        // set up by it.
        receiver.b(ColumnChartStyle.INSTANCE);
        // The LoadingConfigurer gets this builder so it can reach ChartGridBuilder through owner.
        s.b.a.a.a.i.g(receiver, new LoadingConfigurer(this));
        return t.m.a;
    }
}
