package app.ui.match;

/**
 * Binds the pick-map list supplier to the cell binding action on the receiver.
 */
public final class ButtonBinder extends t.p.c.k implements t.p.b.b {
    public final LoadingConfigurer owner;
    public ButtonBinder(LoadingConfigurer owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.c.f receiver = (s.b.a.a.c.f)arg;
        if (receiver != null) {
            s.b.a.a.a.i.a(receiver, new PickMapListSupplier(this), new CellBindAction(this));
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
