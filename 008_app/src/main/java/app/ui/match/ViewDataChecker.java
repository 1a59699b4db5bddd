package app.ui.match;

/**
 * Only checks that the receiver is not null and returns unit. It adds nothing to the view.
 */
public final class ViewDataChecker extends t.p.c.k implements t.p.b.b {
    public static final ViewDataChecker INSTANCE = new ViewDataChecker();

    public ViewDataChecker() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        if ((MatchScoreView) o == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        return t.m.a;
    }
}
