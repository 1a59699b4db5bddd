package app.ui.match;

public final class ChartRowNoopBinder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.u0, t.m> {
    public static final ChartRowNoopBinder INSTANCE = new ChartRowNoopBinder();

    public ChartRowNoopBinder() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.u0 receiver) {
        if (receiver != null) {
            // Reuses the shared LabelConfigurer singleton; this binder holds no state, so one
            // INSTANCE serves every row.
            receiver.b(LabelConfigurer.INSTANCE);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
