package app.ui.match;

/**
 * Shared stateless styling that draws the settlement item background image with zero margins.
 */
public final class SettlementItemBg extends t.p.c.k implements t.p.b.b {
    public static final SettlementItemBg INSTANCE = new SettlementItemBg();
    public SettlementItemBg() {
        super(1);
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.n receiver = (s.b.a.a.m.n)arg;
        if (receiver != null) {
            receiver.l();
            // All four edges are set to 0.
            receiver.a(0.0f, 0.0f, 0.0f, 0.0f);
            receiver.n();
            // The false, 2, null tail matches the shape of a defaulted-argument call.
            s.b.a.a.a.i.a(receiver, s.b.a.a.a.f0.e.c.b("tmes_settlement_item_bg.png"), false, 2, null);
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
