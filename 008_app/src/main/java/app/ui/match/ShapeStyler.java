package app.ui.match;

/**
 * Stateless shared instance. It applies the placeholder builder to the receiver.
 */
public final class ShapeStyler extends t.p.c.k implements t.p.b.b {
    public static final ShapeStyler INSTANCE = new ShapeStyler();

    public ShapeStyler() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.c.f fVar = (s.b.a.a.c.f) o;
        if (fVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        s.b.a.a.a.i.a(fVar, PlaceholderBuilder.INSTANCE);
        return t.m.a;
    }
}
