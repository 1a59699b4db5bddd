package app.ui.match;

/**
 * Builds the list view: styles and config come first, then three size-flag actions tagged 0, 1 and
 * 2, each paired with its own handler.
 */
public final class ListInitializer extends t.p.c.k implements t.p.b.b {
    public final ChartGridBuilder owner;
    public ListInitializer(ChartGridBuilder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k)arg;
        if (receiver != null) {
            receiver.b(ChartTitleSizer.INSTANCE);
            s.b.a.a.a.i.k(receiver, ListStyle.INSTANCE);
            s.b.a.a.a.i.k(receiver, new ListConfigurer(this));
            s.b.a.a.a.i.g(receiver, new SheetBinder(this));
            // Flags 0 to 2 are distinct tags, and each pairs with a different second argument.
            s.b.a.a.a.i.b(receiver, new ListSizeFlagAction(0, this), ApplyChangesLambda.owner);
            s.b.a.a.a.i.b(receiver, new ListSizeFlagAction(1, this), ApplyChangesLambda.SECOND);
            s.b.a.a.a.i.b(receiver, new ListSizeFlagAction(2, this), new BuilderConfigurer(this));
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
