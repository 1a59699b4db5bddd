package app.ui.match;

/**
 * Applies the score label setup to a receiver cast to s.b.a.a.m.q.
 */
public final class ChildBinder extends t.p.c.k implements t.p.b.b {
    public final ChildOwner owner;
    public ChildBinder(ChildOwner owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.a.r receiver = (s.b.a.a.m.q)arg;
        if (receiver != null) {
            receiver.b(new ScoreLabelSetup(this));
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
