package app.ui.match;

/**
 * Stateless shared instance. It applies the shared item label styler to the receiver.
 */
public final class PlaceholderBuilder extends t.p.c.k implements t.p.b.b {
    public static final PlaceholderBuilder INSTANCE = new PlaceholderBuilder();

    public PlaceholderBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.a.r cVar = (s.b.a.a.m.c) o;
        if (cVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        cVar.b(ItemLabelStyler.INSTANCE);
        return t.m.a;
    }
}
