package app.ui.match;

/**
 * Column of the card buttons followed by the dismiss action.
 */
public final class ActionBinder extends t.p.c.k implements t.p.b.b {
    public final ListItemBinder owner;
    public ActionBinder(ListItemBinder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k)arg;
        if (receiver != null) {
            receiver.b(ColumnDirectionConfigurer.INSTANCE);
            s.b.a.a.a.i.h(receiver, new CardButtonBinderThree(this));
            s.b.a.a.a.i.h(receiver, ActionDismissBinder.INSTANCE);
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
