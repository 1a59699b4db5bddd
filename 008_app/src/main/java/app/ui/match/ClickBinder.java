package app.ui.match;

/**
 * Sets up the clicked item with an image renderer via b() and a resolution loader via a().
 */
public final class ClickBinder extends t.p.c.k implements t.p.b.b {
    public final ClickAdapter owner;
    public ClickBinder(ClickAdapter owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.q receiver = (s.b.a.a.m.q)arg;
        if (receiver != null) {
            receiver.b(new ResizableImageRenderer(this));
            receiver.a(new ResolutionLoader(this));
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
