package app.ui.match;

import app.widget.panel.PanelView;

/**
 * Builder lambda that adds one round list item to the panel, passing itself so the item can reach
 * the list owner.
 */
public final class RoundListStyler extends t.p.c.k implements t.p.b.b {
    public final RoundListInit listOwner;

    @Override
    public Object a(Object o) {
        s.b.a.a.a.r receiver$0 = (PanelView) o;
        if (receiver$0 == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver$0.b(new RoundListItem(this));
        return t.m.a;
    }

    public RoundListStyler(RoundListInit roundListInit) {
        super(1);
        this.listOwner = roundListInit;
    }
}
