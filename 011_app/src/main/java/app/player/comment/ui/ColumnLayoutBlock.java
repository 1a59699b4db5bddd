/*
 * Supplies COLUMN_LAYOUT, a shared block that turns a DivAttr into a 28-unit-wide column. Its
 * children are centered along the vertical main axis, and it has a margin of 2.5 on every side.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.tencent.kuikly.core.views.DivAttr;

import app.flex.callback.FlexDirection;


public final class ColumnLayoutBlock extends Lambda implements Function1 {
    public static final ColumnLayoutBlock COLUMN_LAYOUT = new ColumnLayoutBlock();

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr layout = (DivAttr) obj;
        if (layout != null) {
            layout.flexDirection(FlexDirection.COLUMN);
            layout.justifyContentCenter();
            layout.width(28.0f);
            // With these margins the block takes 2.5 + 28 + 2.5 = 33 units across.
            layout.margin(2.5f, 2.5f, 2.5f, 2.5f);
            return Unit.INSTANCE;
        }
        // Null input is rejected through Intrinsics.throwNpe before any attribute is set.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }

    public ColumnLayoutBlock() {
        super(1);
    }
}
