package app.ui.match;

/**
 * Stateless lambda shared through INSTANCE. It only hands HotScoreMask2 to the receiver, and a
 * null receiver fails fast.
 */
public final class ItemStyleConfigurer extends t.p.c.k implements t.p.b.b {
    public static final ItemStyleConfigurer INSTANCE = new ItemStyleConfigurer();

    public ItemStyleConfigurer() {
        super(1);
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.a.r receiver = (s.b.a.a.m.q) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(HotScoreMask2.INSTANCE);
        return t.m.a;
    }
}
