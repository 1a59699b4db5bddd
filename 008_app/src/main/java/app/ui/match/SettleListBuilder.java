package app.ui.match;

import app.view.list.SettleListView;

/**
 * Wraps a settle list view and hands its content to a builder that can reach ListBuilder2's owner.
 */
public final class SettleListBuilder extends t.p.c.k implements t.p.b.b {
    public final ListBuilder2 owner;

    public SettleListBuilder(ListBuilder2 listBuilder2) {
        super(1);
        this.owner = listBuilder2;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.a.r listView = (SettleListView) o;
        if (listView == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        listView.b(new ContentBuilder(this));
        return t.m.a;
    }
}
