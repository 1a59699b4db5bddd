package app.ui.match;

/**
 * Placeholder text shown at size 10 with a fixed color.
 */
public final class NoDataText extends t.p.c.k implements t.p.b.b {
    public static final NoDataText INSTANCE = new NoDataText();
    public NoDataText() {
        super(1);
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.q0 receiver = (s.b.a.a.m.q0)arg;
        if (receiver != null) {
            receiver.k(10.0f);
            receiver.b(new s.b.a.a.a.l(4288719287L));
            receiver.b("\u6570\u636e\u6682\u672a\u4ea7\u751f");
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
