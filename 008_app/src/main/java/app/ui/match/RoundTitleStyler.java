package app.ui.match;

/**
 * Builder lambda for the round title image, sized 88 by 26 and loaded with the settlement data
 * image, reached through a fixed chain of enclosing owners.
 */
public final class RoundTitleStyler extends t.p.c.k implements t.p.b.b {
    public final ViewInitializer titleOwner;

    @Override
    public Object a(Object o) {
        // A null receiver is reported by name and then fails with a NullPointerException from
        // throw null.
        s.b.a.a.m.n receiver$0 = (s.b.a.a.m.n) o;
        if (receiver$0 == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver$0.e(1.0f);
        receiver$0.a(88.0f, 26.0f);
        receiver$0.n();
        s.b.a.a.a.i.a(receiver$0, ScoreController.imageOf(this.titleOwner.owner.owner.owner.owner.owner.this$0, ScoreDataType.SETTLEMENT_DATA), false, 2, null);
        return t.m.a;
    }

    public RoundTitleStyler(ViewInitializer viewInitializer) {
        super(1);
        this.titleOwner = viewInitializer;
    }
}
