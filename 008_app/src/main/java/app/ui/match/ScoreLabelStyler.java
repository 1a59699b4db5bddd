package app.ui.match;

/**
 * Builder lambda for a score label image, sized 68 by 12 with 3.5 on two edge setters, using the
 * item image URL.
 */
public final class ScoreLabelStyler extends t.p.c.k implements t.p.b.b {
    public final ScoreLabelInit labelOwner;

    @Override
    public Object a(Object o) {
        s.b.a.a.m.n receiver$0 = (s.b.a.a.m.n) o;
        if (receiver$0 == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver$0.g(3.5f);
        receiver$0.e(3.5f);
        receiver$0.a(68.0f, 12.0f);
        // The item is reached through four owner links, so changing the nesting of the enclosing
        // builders breaks this path.
        s.b.a.a.a.i.a(receiver$0, this.labelOwner.labelOwner.owner.owner.item.imageUrl, false, 2, null);
        return t.m.a;
    }

    public ScoreLabelStyler(ScoreLabelInit scoreLabelInit) {
        super(1);
        this.labelOwner = scoreLabelInit;
    }
}
