package app.ui.exit;

/**
 * Builds the exit frame view: its attributes, a child view and an image.
 */
public final class HeaderStyler extends o.r.c.i implements o.r.b.b<n.b.a.a.m.c, o.n_2> {

    public final ExitFrameStyle owner;

    public HeaderStyler(ExitFrameStyle exitFrameStyle) {
        super(1);
        this.owner = exitFrameStyle;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.c $this$Box) {
        n.b.a.a.m.c scope = $this$Box;
        if (scope != null) {
            scope.b(ScreenSizeStyler.INSTANCE);
            n.b.a.a.a.i.a(scope, new ChildBuilderSetup(this));
            n.b.a.a.a.i.g(scope, ScreenBackgroundStyler.INSTANCE);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
