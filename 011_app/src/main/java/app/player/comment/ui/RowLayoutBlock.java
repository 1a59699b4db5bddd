/*
 * Supplies ROW_LAYOUT, a shared block that makes a DivAttr a 37-unit-high row. The row takes flex
 * 1 of its parent's free space and centers its children on the cross axis.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.tencent.kuikly.core.views.DivAttr;

import app.flex.callback.FlexDirection;


public final class RowLayoutBlock extends Lambda implements Function1 {
    public static final RowLayoutBlock ROW_LAYOUT = new RowLayoutBlock();

    @Override // Function1
    public Object invoke(Object obj) {
        DivAttr layout = (DivAttr) obj;
        if (layout != null) {
            // Flex 1 lets the row grow; if it has one sibling that also has flex 1, each gets half
            // of the free space.
            layout.flex(1.0f);
            layout.height(37.0f);
            layout.flexDirection(FlexDirection.ROW);
            layout.alignItemsCenter();
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }

    public RowLayoutBlock() {
        super(1);
    }
}
