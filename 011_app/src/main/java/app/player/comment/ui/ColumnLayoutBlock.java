package app.player.comment.ui;

import flexbox.layout.FlexDirection;
import app.view.widgets.LayoutAttr;

public final class ColumnLayoutBlock extends h.p.c.j implements h.p.b.b {
    public static final ColumnLayoutBlock COLUMN_LAYOUT = new ColumnLayoutBlock();

    @Override // h.p.b.b
    public Object a(Object obj) {
        // A column 28 wide with a 2.5 margin and its children centred on the main axis.
        LayoutAttr layout = (LayoutAttr) obj;
        if (layout != null) {
            layout.flexDirection(FlexDirection.COLUMN);
            layout.justifyCenter();
            layout.width(28.0f);
            layout.margin(2.5f);
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }

    public ColumnLayoutBlock() {
        super(1);
    }
}
