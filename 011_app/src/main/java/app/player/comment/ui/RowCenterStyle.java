/*
 * Singleton attr block that lays a div's children out in a horizontal row and centers them on the
 * cross axis.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import app.flex.callback.FlexDirection;

import app.flex.callback.Align;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RowCenterStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final RowCenterStyle INSTANCE = new RowCenterStyle();

    public RowCenterStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivAttr divAttr) {
        apply(divAttr);
        return Unit.INSTANCE;
    }

    public final void apply(DivAttr divAttr) {
        if (divAttr != null) {
            divAttr.flexDirection(FlexDirection.ROW);
            // With a row direction the cross axis is vertical, so children of different heights
            // line up on their vertical centers.
            divAttr.alignItems(Align.CENTER);
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
