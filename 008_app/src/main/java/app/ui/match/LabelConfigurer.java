package app.ui.match;

/**
 * Shared stateless label style with size 9, a margin of 4 and a fixed grey colour. The text is a
 * constant string literal.
 */
public final class LabelConfigurer extends t.p.c.k implements t.p.b.b {
    public static final LabelConfigurer INSTANCE = new LabelConfigurer();

    public LabelConfigurer() {
        super(1);
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.q0 receiver = (s.b.a.a.m.q0) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        s.b.a.a.a.i.a(receiver);
        receiver.k(9.0f);
        receiver.e(4.0f);
        receiver.b(new s.b.a.a.a.l(4288062131L));
        receiver.b("\u51fb\u8d25");
        return t.m.a;
    }
}
