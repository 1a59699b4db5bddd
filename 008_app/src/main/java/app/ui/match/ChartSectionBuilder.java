package app.ui.match;

public final class ChartSectionBuilder extends t.p.c.k implements t.p.b.b<s.b.b.a.a.c, t.m> {
    public final ChangeOwner owner;

    public ChartSectionBuilder(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // t.p.b.b
    public t.m a(s.b.b.a.a.c listViewComponent) {
        if (listViewComponent != null) {
            // The view binder is registered first, then sizing, the empty-state binder and the
            // mode-aware click handling.
            listViewComponent.a(listViewComponent, new ViewBinder(this));
            listViewComponent.b(ChartColumnSizer.INSTANCE);
            listViewComponent.a(EmptyBinder.INSTANCE);
            // The item click handler is paired with a provider of the mode flag, so the two are
            // installed together.
            s.b.a.a.a.i.a(listViewComponent, new ModeFlagProvider(this), new ItemClickHandler(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
