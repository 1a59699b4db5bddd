package app.ui.match;

/**
 * Attaches click handling to the target through ClickBinder.
 */
public final class ClickAdapter extends t.p.c.k implements t.p.b.b {
    public final ControlScoreSection owner;
    public ClickAdapter(ControlScoreSection owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.c.f target = (s.b.a.a.c.f)arg;
        if (target != null) {
            s.b.a.a.a.i.d(target, new ClickBinder(this));
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
