package app.ui.match;

/**
 * Click handler that does nothing. A null event still throws before the return.
 */
public final class EmptyClickHandler extends t.p.c.k implements t.p.b.b {
    public static final EmptyClickHandler INSTANCE = new EmptyClickHandler();

    public EmptyClickHandler() {
        super(1);
    }

    @Override
    public Object a(Object it) {
        if (((s.b.a.a.a.g0.b) it) != null) {
            return t.m.a;
        }
        t.p.c.j.a("it");
        throw null;
    }
}
