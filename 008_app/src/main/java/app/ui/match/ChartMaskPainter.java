package app.ui.match;

public final class ChartMaskPainter extends t.p.c.k implements t.p.b.b<s.b.a.a.m.n, t.m> {
    public static final ChartMaskPainter INSTANCE = new ChartMaskPainter();

    public ChartMaskPainter() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.n receiver) {
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        // The mask covers the whole box with zero insets.
        receiver.l();
        receiver.a(0.0f, 0.0f, 0.0f, 0.0f);
        s.b.a.a.a.i.a(receiver, s.b.a.a.a.f0.e.c.b("tmes_ban_map_mask.png"), false, 2, (Object) null);
        return t.m.a;
    }
}
