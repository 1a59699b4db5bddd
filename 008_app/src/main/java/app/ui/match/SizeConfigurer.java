package app.ui.match;

/**
 * Shared stateless style: a fixed 417 by 32 box laid out as a ROW.
 */
public final class SizeConfigurer extends t.p.c.k implements t.p.b.b {
    public static final SizeConfigurer INSTANCE = new SizeConfigurer();

    public SizeConfigurer() {
        super(1);
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.i receiver = (s.b.a.a.m.i) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.a(417.0f, 32.0f);
        receiver.a(s.b.a.a.f.b.ROW);
        return t.m.a;
    }
}
