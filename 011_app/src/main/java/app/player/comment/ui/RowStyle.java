/*
 * Singleton attr block for a horizontal row that grows with flex 1 and is indented 31 units from
 * the left.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import app.flex.callback.FlexDirection;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RowStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final RowStyle INSTANCE = new RowStyle();

    public RowStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivAttr divAttr) {
        apply(divAttr);
        return Unit.INSTANCE;
    }

    public final void apply(DivAttr divAttr) {
        if (divAttr != null) {
            // flex 1 lets the row take the space its siblings leave free, and the 31-unit left
            // margin comes out of that space.
            divAttr.flex(1.0f);
            divAttr.marginLeft(31.0f);
            divAttr.flexDirection(FlexDirection.ROW);
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
