package app.ui.match;

/**
 * Adds the card buttons, then the note detail block only when a note exists.
 */
public final class NoteBinder extends t.p.c.k implements t.p.b.b {
    public final ControlPanelBuilder owner;
    public NoteBinder(ControlPanelBuilder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k)arg;
        if (receiver != null) {
            receiver.b(ColumnLayoutConfigurer2.INSTANCE);
            s.b.a.a.a.i.h(receiver, new CardButtonBinderTwo(this));
            String note = SettlementRoute.getViewModel(owner.owner.owner.outer).getSettlementData2().note;
            // The note block is only shown for a non-blank note
            if (note != null && !t.u.e.b(note)) {
                s.b.a.a.a.i.h(receiver, new NoteDetailBinder(this));
            }
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
