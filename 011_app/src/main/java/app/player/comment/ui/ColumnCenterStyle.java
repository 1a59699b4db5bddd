package app.player.comment.ui;

import app.main.framework.dsl.core.Border;
import app.main.framework.dsl.core.BorderStyle;
import app.main.framework.dsl.core.Color;
import flexbox.layout.Align;
import flexbox.layout.FlexDirection;
import app.main.framework.dsl.view.DivAttr;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fixed-width centered column with a white background at 0.05 alpha and a 0.5 solid white border
 * at 0.15 alpha.
 */
public final class ColumnCenterStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final ColumnCenterStyle INSTANCE = new ColumnCenterStyle();

    public ColumnCenterStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivAttr divAttr) {
        apply(divAttr);
        return Unit.INSTANCE;
    }

    public final void apply(DivAttr divAttr) {
        if (divAttr != null) {
            divAttr.flexDirection(FlexDirection.COLUMN);
            divAttr.alignItems(Align.CENTER);
            divAttr.backgroundColor(new Color(16777215L, 0.05f));
            divAttr.border(new Border(0.5f, BorderStyle.SOLID, new Color(16777215L, 0.15f)));
            // The width is fixed at 136.5 no matter what the content is.
            divAttr.width(136.5f);
            return;
        }
        i.a("receiver$0");
        throw null;
    }
}
