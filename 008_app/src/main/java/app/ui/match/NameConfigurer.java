package app.ui.match;

public final class NameConfigurer extends t.p.c.k implements t.p.b.b {
    public final NameRowBuilder host;

    public NameConfigurer(NameRowBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.q0 receiver = (s.b.a.a.m.q0) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        // Fixed colour at 50 percent alpha, size 9, and b(1) applied before the text is set.
        receiver.b(new s.b.a.a.a.l(16107622L, 0.5f));
        receiver.k(9.0f);
        receiver.b(1);
        LabelState labelState = LabelPage.getLabelState(this.host.host.host.host.host.outer);
        String label = null;
        if (labelState != null) {
            LabelInfo labelInfo = labelState.getLabelInfo();
            if (labelInfo != null) {
                label = labelInfo.label;
            }
        }
        // A missing label state, label info or label falls back to an empty string, so b never
        // gets null.
        if (label == null) {
            label = "";
        }
        receiver.b(label);
        return t.m.a;
    }
}
