package app.player.comment.ui;

import flexbox.layout.FlexDirection;
import app.view.widgets.LayoutAttr;

public final class RowLayoutBlock extends h.p.c.j implements h.p.b.b {
    /**
     * One shared stateless instance serves every row.
     */
    public static final RowLayoutBlock ROW_LAYOUT = new RowLayoutBlock();

    @Override // h.p.b.b
    public Object a(Object obj) {
        // A row 37 high that takes a flex share of 1, with children laid out horizontally and
        // centred.
        LayoutAttr layout = (LayoutAttr) obj;
        if (layout != null) {
            layout.flex(1.0f);
            layout.height(37.0f);
            layout.flexDirection(FlexDirection.ROW);
            layout.alignCenter();
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }

    public RowLayoutBlock() {
        super(1);
    }
}
