package app.player.comment.ui;

/**
 * Sets container content style first, then binds the list.
 */
public final class ContainerSetup extends h.p.c.j implements h.p.b.b {
    public static final ContainerSetup INSTANCE = new ContainerSetup();

    public ContainerSetup() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.q container = (g.b.a.a.m.q) obj;
        if (container != null) {
            container.b(ContentStyler.INSTANCE);
            container.a(ListBinder.INSTANCE);
            return h.m.a;
        }
        // Null container is rejected before anything is applied.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
