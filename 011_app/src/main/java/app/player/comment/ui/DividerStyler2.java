package app.player.comment.ui;

/**
 * Column layout; selected options get a faint white fill and border.
 */
public final class DividerStyler2 extends h.p.c.j implements h.p.b.b {
    public final OptionItemBuilder owner;

    public DividerStyler2(OptionItemBuilder optionItemBuilder) {
        super(1);
        this.owner = optionItemBuilder;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.r style = (g.b.a.a.a.r) obj;
        if (style != null) {
            style.k();
            style.a(g.b.a.a.f.b.COLUMN);
            // Unselected options get no fill or border here.
            if (ListViewState.getAttr(this.owner.this$0).selected) {
                style.a(new g.b.a.a.a.m(16777215L, 0.05f));
                style.a(new g.b.a.a.a.k(0.5f, g.b.a.a.a.l.SOLID, new g.b.a.a.a.m(16777215L, 0.15f)));
            }
            return h.m.a;
        }
        // A null style fails here.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
