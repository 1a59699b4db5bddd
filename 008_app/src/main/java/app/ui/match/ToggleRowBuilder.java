package app.ui.match;

/**
 * Builds a toggle row by applying the shared styler and then its content.
 */
public final class ToggleRowBuilder extends t.p.c.k implements t.p.b.b {
    public final BombStateActionBinder owner;

    public ToggleRowBuilder(BombStateActionBinder bombStateActionBinder) {
        super(1);
        this.owner = bombStateActionBinder;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.k kVar = (s.b.a.a.m.k) o;
        if (kVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        kVar.b(ToggleRowStyler.INSTANCE);
        // The content builder gets this builder so it can reach the bomb state binder through the
        // owner links.
        s.b.a.a.a.i.e(kVar, new ToggleRowContentBuilder(this));
        return t.m.a;
    }
}
