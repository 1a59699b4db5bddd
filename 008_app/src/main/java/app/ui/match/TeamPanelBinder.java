package app.ui.match;

import app.text.BoldTextFactory;

/**
 * Applies the total label setup to a bold text factory receiver.
 */
public final class TeamPanelBinder extends t.p.c.k implements t.p.b.b {
    public final TeamBlockBuilder owner;
    public TeamPanelBinder(TeamBlockBuilder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.a.r receiver = (BoldTextFactory)arg;
        if (receiver != null) {
            receiver.b(new TotalLabelSetup(this));
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
