/*
 * Styles a row div that is 21 high, takes a flex share of 0.5, and lays children left to right. It
 * keeps no state, so the single INSTANCE is shared.
 */
package app.ui.match;

import app.flex.callback.FlexDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.FlexDirection;
import com.tencent.kuikly.core.views.DivAttr;

public final class RowStyle extends Lambda implements Function1 {
    public static final RowStyle INSTANCE = new RowStyle();

    public RowStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr divAttr = (DivAttr) obj;
        if (divAttr != null) {
            // Flex 0.5 claims half the share of a flex-1 sibling; beside one such sibling it gets
            // 0.5 / 1.5, or one third of the free space.
            divAttr.flex(0.5f);
            divAttr.height(21.0f);
            divAttr.flexDirection(FlexDirection.ROW);
            return Unit.INSTANCE;
        }
        // A null receiver makes checkNotNullParameter throw.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
