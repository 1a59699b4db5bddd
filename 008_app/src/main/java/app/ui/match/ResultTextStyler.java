package app.ui.match;

/**
 * Builder lambda for the centered result text, taking its text from the settlement view model's
 * result info.
 */
public final class ResultTextStyler extends t.p.c.k implements t.p.b.b {
    public final ResultTextInit resultOwner;

    @Override
    public Object a(Object o) {
        s.b.a.a.m.q0 receiver$0 = (s.b.a.a.m.q0) o;
        if (receiver$0 == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver$0.g(8.5f);
        receiver$0.a(s.b.a.a.f.a.CENTER);
        receiver$0.k(10.0f);
        // The color is passed as a packed ARGB long.
        receiver$0.b(new s.b.a.a.a.l(4291022558L));
        receiver$0.b(SettlementRoute.getViewModel(this.resultOwner.resultOwner.owner.this$0).resultInfo().text);
        return t.m.a;
    }

    public ResultTextStyler(ResultTextInit resultTextInit) {
        super(1);
        this.resultOwner = resultTextInit;
    }
}
