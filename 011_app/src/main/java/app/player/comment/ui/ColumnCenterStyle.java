/*
 * Singleton attr block for a 136.5-wide card. Its children stack vertically and are centered
 * across the column, over a faint background with a solid 0.5 border.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import app.flex.callback.FlexDirection;

import app.flex.callback.Align;

import com.tencent.kuikly.core.base.Border;

import com.tencent.kuikly.core.base.Color;

import com.tencent.kuikly.core.views.DivAttr;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
            // Background and border use the same base color, at alpha 0.05 for the fill and 0.15
            // for the edge, so the edge is drawn more opaque than the fill.
            divAttr.backgroundColor(new Color(16777215L, 0.05f));
            divAttr.border(new Border(0.5f, Border.Style.SOLID, new Color(16777215L, 0.15f)));
            // The width is a fixed value, so the card keeps 136.5 units whatever its parent's
            // width.
            divAttr.width(136.5f);
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
