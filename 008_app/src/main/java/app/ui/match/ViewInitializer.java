package app.ui.match;

/**
 * Sets up a view: applies the background renderer first, then attaches the button binding.
 */
public final class ViewInitializer extends t.p.c.k implements t.p.b.b {
    public final OwnerPage owner;
    public ViewInitializer(OwnerPage owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k)arg;
        // A null receiver throws rather than returning.
        if (receiver != null) {
            receiver.b(BackgroundFrameRenderer.INSTANCE);
            s.b.a.a.a.i.d(receiver, new ButtonBindAction(this));
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
