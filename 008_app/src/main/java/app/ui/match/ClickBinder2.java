package app.ui.match;

/**
 * Shared stateless item lambda. It creates a new BattleModeFragment for each entry and passes a
 * TeamTextBinder that holds that entry.
 */
public final class ClickBinder2 extends t.p.c.k implements t.p.b.c {
    public static final ClickBinder2 INSTANCE = new ClickBinder2();

    public ClickBinder2() {
        super(2);
    }

    @Override
    public Object a(Object receiver$0, Object it) {
        s.b.a.a.a.c0 receiver = (s.b.a.a.c.l) receiver$0;
        ListEntry item = (ListEntry) it;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        if (item == null) {
            t.p.c.j.a("item");
            throw null;
        }
        TeamTextBinder teamTextBinder = new TeamTextBinder(item);
        receiver.b(new BattleModeFragment(), teamTextBinder);
        return t.m.a;
    }
}
