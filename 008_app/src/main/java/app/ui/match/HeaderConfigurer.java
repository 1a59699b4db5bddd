package app.ui.match;

/**
 * Header cell. It clears padding to zero and shows the selected entry's title above a solid 0.5
 * border.
 */
public final class HeaderConfigurer extends t.p.c.k implements t.p.b.b {
    public final HeaderBinder host;

    public HeaderConfigurer(HeaderBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.n receiver = (s.b.a.a.m.n) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.l();
        receiver.a(0.0f, 0.0f, 0.0f, 0.0f);
        ModeState modeState = BattleModeFragment.getModeState(this.host.host.host.host.outer);
        String title = null;
        if (modeState != null) {
            ListEntry entry = modeState.getSelectedEntry();
            if (entry != null) {
                title = entry.title;
            }
        }
        // No mode state, no selection or a null title all fall back to an empty string, so the
        // text call never gets null.
        if (title == null) {
            title = "";
        }
        s.b.a.a.a.i.a(receiver, title, false, 2, null);
        receiver.a(new s.b.a.a.a.j(0.5f, s.b.a.a.a.k.SOLID, new s.b.a.a.a.l(4283256922L)));
        return t.m.a;
    }
}
